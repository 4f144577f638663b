package com.talbetra.switchmateapp.ui.dfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.StandInDevice;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.ui.home.HomeActivity;
import com.talbetra.switchmateapp.ui.setting.SettingActivity;
import com.talbetra.switchmateapp.ui.setting.SettingScreensTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A firmware update in DfuActivity, as Help's recovery starts it for a bright switch that is not
 * set up (the intent HomeScreensTest sees it send), or a stored switch's settings do: against the stand-in device and a stand-in of
 * the DFU service, the five steps run in their order and the app returns to Home; a failing update
 * is retried by the runner, then offered to the user to retry.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private static final String ADDRESS = "D4:00:00:00:06:02";
    /** The steps in the order they run (DfuActivity names them in code). */
    private static final List<String> STEPS = Arrays.asList("Download latest firmware", "Backup settings",
            "Update firmware", "Pair to Lumora", "Restore settings");

    /** Runs of the DFU service so far; while failing is set, each run ends in an error. */
    private int runs;
    private boolean failing;

    @Before
    public void deviceInRange() {
        Screens.setUp(true);
        SwitchmateApplication.getComponentFrom(Screens.app()).repository();
        BluetoothOperationExecutor.resetAll();
        serveDfu();
    }

    /**
     * The DFU service: each start is answered with 50 %, then completion or an error, as the
     * library broadcasts them.
     */
    private void serveDfu() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent started = shadowOf(Screens.app()).getNextStartedService();
                if (started != null && started.getComponent().getClassName().endsWith("DfuService")) {
                    runs++;
                    String address = started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS);
                    broadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS).putExtra(DfuBaseService.EXTRA_DATA, 50), address);
                    broadcast(failing
                            ? new Intent(DfuBaseService.BROADCAST_ERROR)
                                    .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
                                    .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_OTHER)
                            : new Intent(DfuBaseService.BROADCAST_PROGRESS)
                                    .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED), address);
                }
                handler.postDelayed(this, 20);
            }
        });
    }

    private static void broadcast(Intent intent, String address) {
        LocalBroadcastManager.getInstance(Screens.app()).sendBroadcast(intent
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address)
                .putExtra(DfuBaseService.EXTRA_PART_CURRENT, 1)
                .putExtra(DfuBaseService.EXTRA_PARTS_TOTAL, 1));
    }

    /** Opens the update screen for recovery and accepts its prompt to start. */
    private DfuActivity startRecovery() {
        new StandInDevice(ADDRESS, 2).advertise();
        // the app in the foreground, as Help's recovery leaves it
        Robolectric.buildActivity(Activity.class).setup();
        Intent recovery = new Intent(Screens.app(), DfuActivity.class).putExtra("address_key", ADDRESS)
                .putExtra("read_settings", false).putExtra("auto_start", true).putExtra("device_type", 2)
                .putExtra("recovery", true);
        DfuActivity dfu = (DfuActivity) Screens.start(recovery);
        Screens.tap(dfu, R.string.btn_ok);
        return dfu;
    }

    /** Collects the steps as they show, until the app goes back to Home. */
    private static List<String> stepsUntilHome(DfuActivity dfu) {
        List<String> shown = new ArrayList<>();
        Screens.until("the return to Home", () -> {
            for (String step : STEPS) {
                if (!shown.contains(step) && Screens.shows(dfu, step)) {
                    shown.add(step);
                }
            }
            Intent next = shadowOf(Screens.app()).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        return shown;
    }

    @Test
    public void updateRunsItsStepsInOrderAndReturnsHome() {
        DfuActivity dfu = startRecovery();
        assertEquals(STEPS, stepsUntilHome(dfu));
        assertEquals(1, runs);
    }

    /**
     * A bright switch the user set up earlier, at 1.39 where the cloud lists 2.99.3 as the latest,
     * updated from its settings (device info, update, start, OK): the device comes back under its
     * own address and the same steps run to Home.
     */
    @Test
    public void storedDeviceUpdatesFromItsSettingsAndReturnsHome() {
        PrefsManager prefs = SwitchmateApplication.getComponentFrom(Screens.app()).prefsManager();
        VersionProperties versions = prefs.getVersionProperties();
        versions.getVersions(2).setLatest(new Version(2, "2.99.3"));
        prefs.updateVersionProperties(versions);
        SettingActivity settings = SettingScreensTest.openSettings(SettingScreensTest.homeWith(2, "D4:00:00:00:06:12", true));
        SettingScreensTest.awaitRead(settings);
        Screens.tap(settings, R.string.title_device_info);
        Screens.tap(settings, R.string.btn_update_firmware);
        DfuActivity dfu = (DfuActivity) Screens.follow();
        Screens.tap(dfu, R.string.btn_start_update);
        Screens.tap(dfu, R.string.btn_ok);
        assertEquals(STEPS, stepsUntilHome(dfu));
        assertEquals(1, runs);
    }

    @Test
    public void aFailingUpdateIsRetriedThenOfferedToTheUser() {
        failing = true;
        DfuActivity dfu = startRecovery();
        Screens.find(dfu, R.string.dfu_error);
        // the first run and the runner's four retries
        assertEquals(5, runs);

        failing = false;
        Screens.tap(dfu, R.string.btn_retry);
        assertTrue(stepsUntilHome(dfu).contains("Restore settings"));
        assertEquals(6, runs);
    }
}
