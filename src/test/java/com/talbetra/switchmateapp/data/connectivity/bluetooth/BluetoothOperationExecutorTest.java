package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyvenix.core.reactive.BoilerplateRxSchedulers;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.local.PrefsManagerImpl;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateReceptacle;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * BLE operations on stand-in devices, through the executor and the connection factory as the
 * repository joins them: session-key login, switching, settings, pairing of the legacy switch,
 * DFU start, busy retry and refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothOperationExecutorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RxSchedulers schedulers = new BoilerplateRxSchedulers();
    /**
     * Holders by address, as the proxy repository serves them; tests that read back put a fresh
     * holder here first, so the factory fills that one.
     */
    private final Map<String, SwitchmateHolder> stored = new HashMap<>();
    private PrefsManager prefs;
    private BluetoothScanner scanner;
    private BluetoothOperationExecutor executor;

    @Before
    public void setUp() {
        // Connections are cached statically, and without this clear a test could reuse a link that
        // a previous test left open.
        BluetoothConnectionFactory.clearConnections();
        prefs = new PrefsManagerImpl(context);
        scanner = new BluetoothScanner(context, schedulers);
        executor = new BluetoothOperationExecutor(context, scanner, new ConnectionKeeper(prefs));
        // The proxy answers getSwitchmate from the map and updateSwitchmate with true. Any other
        // call throws UnsupportedOperationException, so a path that needs more of the repository
        // fails here.
        SwitchmateRepository repository = (SwitchmateRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SwitchmateRepository.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getSwitchmate")) {
                        return Observable.just(stored.get(args[0]));
                    } else if (method.getName().equals("updateSwitchmate")) {
                        return Observable.just(true);
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        executor.setConnectionFactory(new BluetoothConnectionFactory(context, schedulers, repository, new PassKeyStore(context), prefs));
    }

    private SwitchmateHolder holder(StandInDevice device) {
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(device.type, device.address));
        stored.put(device.address, holder);
        return holder;
    }

    @Test
    public void switchTurnedOnOverBleReadsBackOn() {
        StandInDevice light = new StandInDevice("D4:00:00:00:00:07", 7);
        SwitchmateHolder holder = holder(light);

        // setLevel flips the channel its index names, as the busy-device test shows, so one call
        // here turns channel 0 on.
        OperationResult result = Await.first(executor.setLevel(holder, 0));

        assertTrue(result.isSuccess());
        assertTrue(light.authorized);
        assertTrue(light.on[0]);
        assertTrue(holder.getAdvertisement().isEnabled());
        // A fresh advertisement and scan check the same state as the device broadcasts it, parsed
        // from scratch into a new holder.
        light.advertise();
        AdvertisementData seen = Await.first(scanner.scanForDuration(5).filter(ad -> ad.getAddress().equals(light.address)));
        SwitchmateHolder scanned = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(seen.getDeviceType(), seen.getAddress()));
        scanned.parseAdvertisementData(seen);
        assertEquals(7, seen.getDeviceType());
        assertTrue(scanned.getAdvertisement().isEnabled());
    }

    @Test
    public void wrongSessionKeyLeavesTheSwitchAlone() {
        StandInDevice bright = new StandInDevice("D4:00:00:00:00:02", 2);
        // a short encoded key makes the app send the hashed 8-byte key, which the device refuses
        bright.value(BleCodec.CHAR_0220).setValue(new byte[8]);

        OperationResult result = Await.first(executor.setLevel(holder(bright), 0));

        assertFalse(result.isSuccess());
        assertFalse(bright.authorized);
        assertFalse(bright.on[0]);
    }

    @Test
    public void receptacleSettingsWrittenAreReadBack() {
        StandInDevice receptacle = new StandInDevice("D4:00:00:00:00:03", 3);
        SwitchmateHolder holder = holder(receptacle);
        RemoteSwitchmateReceptacle remote = (RemoteSwitchmateReceptacle) holder.getRemoteSwitchmate();
        // Only timer four is changed; the check on timer three below expects the others to come
        // back disabled.
        remote.getTimerFour().setEnabled(true);
        remote.getTimerFour().setTurnOnAt(new com.talbetra.switchmateapp.model.Time(7, 45));

        assertTrue(Await.first(executor.shareWithRemote(holder, remote)).isSuccess());
        assertTrue(Await.first(executor.setLevel(holder, 1)).isSuccess());
        // A fresh holder replaces the stored one, so the values asserted below can only come from
        // what pair read over the link.
        SwitchmateHolder fresh = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(3, receptacle.address));
        stored.put(receptacle.address, fresh);
        assertTrue(Await.first(executor.pair(fresh)).isSuccess());

        RemoteSwitchmateReceptacle read = (RemoteSwitchmateReceptacle) fresh.getRemoteSwitchmate();
        assertTrue(receptacle.on[1]);
        assertFalse(receptacle.on[0]);
        assertEquals(7, read.getTimerFour().getTurnOnAt().getHour());
        assertEquals(45, read.getTimerFour().getTurnOnAt().getMinute());
        assertFalse(read.getTimerThree().isEnabled());
        assertEquals("1.29.11", read.getFirmwareVersion());
        assertEquals("SN0042", read.getSerialNumber());
        assertEquals("0A:0B:0C:0D:0E:0F", fresh.getDevice().getWifiMacAddress());
    }

    @Test
    public void receptacleJoinsWifiAndReportsItsAddress() {
        StandInDevice receptacle = new StandInDevice("D4:00:00:00:00:13", 3);
        SwitchmateHolder holder = holder(receptacle);

        assertTrue(Await.first(executor.updateSettings(holder, "HomeWifi", "secret", false, false)).isSuccess());

        assertEquals("HomeWifi", new String(receptacle.value(BleCodec.CHAR_00A0).getValue()));
        assertEquals("secret", new String(receptacle.value(BleCodec.CHAR_00B0).getValue()));
        assertEquals("192.168.1.50", ((RemoteSwitchmateReceptacle) holder.getRemoteSwitchmate()).getIp());
    }

    @Test
    public void cameraSettingsGoOverBleAndComeBack() {
        StandInDevice camera = new StandInDevice("D4:00:00:00:00:05", 5);
        SwitchmateHolder holder = holder(camera);
        RemoteSwitchmateCamera remote = (RemoteSwitchmateCamera) holder.getRemoteSwitchmate();
        remote.getMotionDetection().setDuration(30);
        remote.getMotionDetection().setEnabled(true);
        remote.setNightVision(true);

        assertTrue(Await.first(executor.shareWithRemote(holder, remote)).isSuccess());
        assertTrue(Await.first(executor.start(holder)).isSuccess());

        // The same remote object is checked here, but the test never set its firmware version, so
        // that value shows start read back from the device.
        assertEquals(30, remote.getMotionDetection().getDuration());
        assertTrue(remote.getMotionDetection().isEnabled());
        assertTrue(remote.isNightVision());
        assertEquals("1.2.3", remote.getFirmwareVersion());
    }

    @Test
    public void legacySwitchPairsThenSwitches() {
        StandInDevice old = new StandInDevice("D4:00:00:00:00:01", 1);
        SwitchmateHolder holder = holder(old);

        java.util.List<OperationResult> paired = Await.items(executor.forget(holder), 2);
        assertEquals(201, paired.get(0).getStatusCode());
        assertTrue(paired.get(1).isSuccess());
        assertArrayEquals(old.legacyKey, holder.getDevice().getAuthkey());
        // Switching afterwards uses the key that pairing stored.
        assertTrue(Await.first(executor.setLevel(holder, 0)).isSuccess());

        assertTrue(old.on[0]);
        assertTrue(holder.getAdvertisement().isEnabled());
        assertEquals("2.99.11", holder.getRemoteSwitchmate().getFirmwareVersion());
    }

    @Test
    public void legacySwitchKeepsTheTimersWrittenToIt() {
        StandInDevice old = new StandInDevice("D4:00:00:00:00:21", 1);
        SwitchmateHolder holder = holder(old);
        // The key is set directly, so no pairing is needed before writing.
        holder.getDevice().setAuthkey(old.legacyKey);
        com.talbetra.switchmateapp.model.Timer timer = holder.getRemoteSwitchmate().getTimerById(1);
        timer.setTurnOnAt(new com.talbetra.switchmateapp.model.Time(6, 15));
        // The turn-on time of 6:15, daily repeat and enabled flag are each checked on the fresh
        // holder; timer 2, left alone, must read disabled.
        timer.getRepeatOn().setDailyMode();
        timer.setEnabled(true);

        assertTrue(Await.first(executor.shareWithRemote(holder, holder.getRemoteSwitchmate())).isSuccess());
        SwitchmateHolder fresh = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(1, old.address));
        fresh.getDevice().setAuthkey(old.legacyKey);
        stored.put(old.address, fresh);
        assertTrue(Await.first(executor.pair(fresh)).isSuccess());

        com.talbetra.switchmateapp.model.Timer read = fresh.getRemoteSwitchmate().getTimerById(1);
        assertEquals(new com.talbetra.switchmateapp.model.Time(6, 15), read.getTurnOnAt());
        assertTrue(read.getRepeatOn().isDailyMode());
        assertTrue(read.isEnabled());
        assertFalse(fresh.getRemoteSwitchmate().getTimerById(2).isEnabled());
    }

    @Test
    public void wifiScanOverBleReportsTheNetworksSeen() {
        StandInDevice receptacle = new StandInDevice("D4:00:00:00:00:23", 3);
        java.util.List<String> seen = new java.util.ArrayList<>();
        rx.subjects.BehaviorSubject<Object> requests = rx.subjects.BehaviorSubject.create();
        // One scan request is queued up front. The callback completes the subject at the first
        // network, and the result is awaited after that.
        requests.onNext(1);

        OperationResult result = Await.first(executor.executeAction(holder(receptacle), ssid -> {
            seen.add(ssid);
            requests.onCompleted();
        }, requests));

        assertTrue(result.isSuccess());
        assertEquals(java.util.Collections.singletonList("HomeWifi"), seen);
    }

    @Test
    public void legacyFrameWithAnotherKeyIsRefused() {
        StandInDevice old = new StandInDevice("D4:00:00:00:00:11", 1);
        SwitchmateHolder holder = holder(old);
        holder.getDevice().setAuthkey(new byte[]{1, 1, 1, 1});

        OperationResult result = Await.first(executor.setLevel(holder, 0));

        assertEquals(408, result.getStatusCode());
        assertFalse(old.on[0]);
    }

    @Test
    public void dfuStartPutsTheSwitchInDfuMode() {
        StandInDevice light = new StandInDevice("D4:00:00:00:00:17", 7);

        assertTrue(Await.first(executor.reset(holder(light))).isSuccess());

        assertTrue(light.dfuMode);
    }

    @Test
    public void secondOperationOnABusyDeviceWaitsItsTurn() {
        StandInDevice light = new StandInDevice("D4:00:00:00:00:27", 7);
        SwitchmateHolder holder = holder(light);

        // merge subscribes to both calls at once, so the second reaches the device while the first
        // is using it. Both must succeed, and because each flips channel 0, the channel must end
        // up off. That shows they ran one after the other and neither was dropped.
        Observable<OperationResult> both = Observable.merge(executor.setLevel(holder, 0), executor.setLevel(holder, 0));
        java.util.List<OperationResult> results = Await.items(both, 2);

        assertTrue(results.get(0).isSuccess());
        assertTrue(results.get(1).isSuccess());
        assertFalse(light.on[0]);
    }
}
