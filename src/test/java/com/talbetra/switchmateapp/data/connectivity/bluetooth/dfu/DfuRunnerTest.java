package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvenix.core.reactive.BoilerplateRxSchedulers;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManagerImpl;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.services.DfuService;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.dfu.DfuBaseService;
import rx.Observable;

/**
 * A firmware update through the Nordic DFU initiator. The DFU service is a stand-in here: once
 * started it reports progress and completion as the library's broadcasts. The device then shows up
 * again under its own address and is unlocked and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DfuRunnerTest {
    private static final String MAC = "D4:00:00:00:01:02";
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Stand-in for the DFU service: answers the next start with 50 %, then completion.
     */
    private void serveDfu() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent started = shadowOf(context).getNextStartedService();
                // the app's own scanner services are started too
                while (started != null && !started.getComponent().getClassName().equals(DfuService.class.getName())) {
                    started = shadowOf(context).getNextStartedService();
                }
                if (started == null) {
                    handler.postDelayed(this, 20);
                    return;
                }
                String address = started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS);
                for (int progress : new int[]{50, DfuBaseService.PROGRESS_COMPLETED}) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                            .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address)
                            .putExtra(DfuBaseService.EXTRA_DATA, progress)
                            .putExtra(DfuBaseService.EXTRA_PART_CURRENT, 1)
                            .putExtra(DfuBaseService.EXTRA_PARTS_TOTAL, 1));
                }
            }
        });
    }

    @Test
    public void firmwareUpdateReportsProgressAndSavesTheDeviceAfterwards() {
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(2, MAC));
        List<String> calls = new ArrayList<>();
        SwitchmateRepository repository = (SwitchmateRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SwitchmateRepository.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        case "observeAdvertisements":
                            return Observable.just(AdvertisementData.createNamed(MAC, "Hall"));
                        case "scan":
                            return Observable.never();
                        case "getSwitchmate":
                            return Observable.just(holder);
                        case "unlock":
                            return Observable.just(OperationResult.ok(holder));
                        case "updateSwitchmate":
                            return Observable.just(true);
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        BoilerplateRxSchedulers schedulers = new BoilerplateRxSchedulers();
        DfuRunner runner = new DfuRunner(MAC, context, schedulers, new BluetoothScanner(context, schedulers),
                repository, new Version(2, "1.39"), new PrefsManagerImpl(context));
        List<Integer> progress = new ArrayList<>();

        serveDfu();
        DFUDataHolder<Object> result = Await.first(runner.runDfu((percent, attempt, max) -> progress.add(percent)));

        assertNotNull(result);
        assertEquals(200, result.errorCode);
        assertEquals(50, (int) progress.get(0));
        assertEquals(java.util.Arrays.asList("observeAdvertisements", "scan", "getSwitchmate", "unlock", "updateSwitchmate"), calls);
        assertEquals(R.raw.swm_bright_fw_1_39, new Version(2, "1.39").getZipRaw());
    }

    @Test
    public void dfuAddressIsTheNextMacAndBack() {
        assertEquals("AA:BB:CC:DD:EF:00", DFURunnerBase.incrementMac("AA:BB:CC:DD:EE:FF"));
        assertEquals("AA:BB:CC:DD:EE:FF", DFURunnerBase.decrementMac("AA:BB:CC:DD:EF:00"));
        assertEquals("AA:BB:CC:DD:EE:10", DFURunnerBase.incrementMac("AA:BB:CC:DD:EE:0F"));
    }
}
