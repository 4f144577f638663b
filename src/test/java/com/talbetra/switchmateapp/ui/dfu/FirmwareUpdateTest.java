package com.talbetra.switchmateapp.ui.dfu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbetra.standin.SwitchCloudServer;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.StandInTestBase;
import com.talbetra.switchmateapp.binding.LayoutStepBinding;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.StandInDevice;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.properies.AppProperties;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.ui.home.HomeActivity;
import com.talbetra.switchmateapp.ui.setting.SettingActivity;
import com.talbetra.switchmateapp.ui.setting.SettingScreensTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A firmware update in DfuActivity through Nordic's DFU library, to a stand-in switch whose bootloader
 * takes the package: from a stored switch's settings to the version the user picks, which the switch
 * cloud serves, or, as Help's recovery starts it, for a bright switch left in its bootloader (the
 * intent HomeScreensTest sees it send). The five steps run in their order and the app returns to Home;
 * an update whose transfer the switch keeps interrupting is retried by the runner, then offered to the
 * user to retry.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest extends StandInTestBase {
    private static final String ADDRESS = "D4:00:00:00:06:02";
    /** The steps in the order they run (DfuActivity names them in code). */
    private static final List<String> STEPS = Arrays.asList("Download latest firmware", "Backup settings",
            "Update firmware", "Pair to Lumora", "Restore settings");

    private final StandInDevice device = new StandInDevice(ADDRESS, 2);

    @Before
    public void deviceInRange() {
        Screens.setUp(true);
        SwitchmateApplication.getComponentFrom(Screens.app()).repository();
        BluetoothOperationExecutor.resetAll();
    }

    /** Opens the update screen for recovery and accepts its prompt to start. */
    private DfuActivity startRecovery() {
        device.advertise();
        // the app in the foreground, as Help's recovery leaves it
        Robolectric.buildActivity(Activity.class).setup();
        Intent recovery = new Intent(Screens.app(), DfuActivity.class).putExtra("address_key", ADDRESS)
                .putExtra("read_settings", false).putExtra("auto_start", true).putExtra("device_type", 2)
                .putExtra("recovery", true);
        DfuActivity dfu = (DfuActivity) Screens.start(recovery);
        Screens.tap(dfu, R.string.btn_ok);
        return dfu;
    }

    /**
     * Waits for the switch to take its package (a DFU takes a while), then for each step as it shows,
     * in their order, then for the app to go back to Home.
     */
    private static void stepsThenHome(DfuActivity dfu, StandInDevice device, int transfers) {
        Screens.until("the switch to take the package", () -> device.bootloader.transfers == transfers);
        for (String step : STEPS) {
            Screens.find(dfu, step);
        }
        Screens.until("the return to Home", () -> {
            Intent next = shadowOf(Screens.app()).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void recoveryUpdatesASwitchLeftInItsBootloaderAndReturnsHome() {
        device.bootloader.enter();
        DfuActivity dfu = startRecovery();
        stepsThenHome(dfu, device, 1);
    }

    /** The row of the step the update is at shows its check once that step is done (status 0). */
    @Test
    public void theCurrentStepShowsItsCheckOnceDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutStepBinding row = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_step, null, false);
        DfuViewModel viewModel = new DfuViewModel();
        viewModel.dfuState.set(new DfuViewState(2));
        viewModel.dfuState.get().setProgress(0);
        row.setViewModel(viewModel);
        row.setProgress(2);
        row.executePendingBindings();
        assertEquals(View.VISIBLE, ((ViewGroup) row.getRoot()).getChildAt(0).getVisibility());
    }

    /**
     * A bright switch the user set up earlier, at 1.39, updated from its settings (device info,
     * update, start) to the version the user picks among those the cloud lists: the app downloads
     * its package, the switch takes it, and the app reads the new version back from the switch.
     */
    @Test
    public void storedSwitchUpdatesToThePickedVersionFromItsSettings() {
        cloud.firmware.put("bright", Arrays.asList("1.39", "2.99.5"));
        PrefsManager prefs = SwitchmateApplication.getComponentFrom(Screens.app()).prefsManager();
        VersionProperties versions = prefs.getVersionProperties();
        // as the app keeps them after its sync with the cloud
        versions.getVersions(2).setAvailableVersions(Arrays.asList(new Version(2, "1.39"), new Version(2, "2.99.5")));
        versions.getVersions(2).setLatest(new Version(2, "2.99.5"));
        prefs.updateVersionProperties(versions);
        AppProperties properties = prefs.getAppProperties();
        properties.setShowVersionsOnDFU(true);
        prefs.updateAppProperties(properties);
        Activity home = SettingScreensTest.homeWith(2, "D4:00:00:00:06:12", false);
        StandInDevice stored = new StandInDevice("D4:00:00:00:06:12", 2);
        stored.advertise();
        SettingActivity settings = SettingScreensTest.openSettings(home);
        SettingScreensTest.awaitRead(settings);
        Screens.tap(settings, R.string.title_device_info);
        Screens.tap(settings, R.string.btn_update_firmware);
        DfuActivity dfu = (DfuActivity) Screens.follow();
        Screens.tap(dfu, R.string.btn_start_update);
        Screens.tap(Screens.find(dfu, "Fimware version #2.99.5"));
        Screens.tap(dfu, R.string.btn_ok);
        stepsThenHome(dfu, stored, 1);
        assertEquals("2.99.5", SettingScreensTest.stored("D4:00:00:00:06:12").getRemoteSwitchmate().getFirmwareVersion());
    }

    /** Started by the user for an address the app keeps no switch for, with no type given. */
    @Test
    public void startingAnUpdateForAnUnknownSwitchShowsItOutOfRange() {
        Intent update = new Intent(Screens.app(), DfuActivity.class).putExtra("address_key", ADDRESS)
                .putExtra("read_settings", false);
        DfuActivity dfu = (DfuActivity) Screens.start(update);
        Screens.tap(dfu, R.string.btn_start_update);
        Screens.find(dfu, R.string.error_outofrange);
    }

    @Test
    public void anInterruptedUpdateIsRetriedThenOfferedToTheUser() {
        device.bootloader.interrupts = true;
        DfuActivity dfu = startRecovery();
        // the first run and the runner's four retries, each cut off during the transfer
        for (int run = 1; run <= 5; run++) {
            int transfers = run;
            Screens.until("transfer " + run, () -> device.bootloader.transfers == transfers);
        }
        Screens.find(dfu, R.string.dfu_error);
        assertEquals(5, device.bootloader.transfers);

        device.bootloader.interrupts = false;
        Screens.tap(dfu, R.string.btn_retry);
        stepsThenHome(dfu, device, 6);
    }

    /**
     * A package whose image fails the switch's CRC check (downloaded earlier and damaged since: its
     * init packet holds another CRC): each run ends on the switch's error, then the user is offered
     * to retry; a run that hangs fails the test instead. A run that ended is not aborted afterwards
     * (the DFU service would take that abort for the retry started next).
     */
    @Test(timeout = 90000)
    public void aPackageFailingTheCrcCheckEndsInTheErrorDialog() throws IOException {
        PrefsManager prefs = SwitchmateApplication.getComponentFrom(Screens.app()).prefsManager();
        VersionProperties versions = prefs.getVersionProperties();
        versions.getVersions(2).setLatest(new Version(2, "2.99.5"));
        prefs.updateVersionProperties(versions);
        byte[] image = "bright 2.99.5   ".getBytes(StandardCharsets.US_ASCII);
        byte[] init = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN).putShort((short) -1).putShort((short) -1)
                .putInt(-1).putShort((short) 1).putShort((short) 0xFFFE).putShort((short) (SwitchCloudServer.crc16(image) ^ 1)).array();
        String manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"application.bin\",\"dat_file\":\"application.dat\"}}}";
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(Screens.app().getFilesDir(), "bright_2.99.5.zip")))) {
            for (Object[] entry : new Object[][]{{"manifest.json", manifest.getBytes(StandardCharsets.US_ASCII)},
                    {"application.bin", image}, {"application.dat", init}}) {
                zip.putNextEntry(new ZipEntry((String) entry[0]));
                zip.write((byte[]) entry[1]);
            }
        }
        int[] aborts = {0};
        LocalBroadcastManager.getInstance(Screens.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                aborts[0] += intent.getIntExtra(DfuBaseService.EXTRA_ACTION, 0) == DfuBaseService.ACTION_ABORT ? 1 : 0;
            }
        }, new IntentFilter(DfuBaseService.BROADCAST_ACTION));
        DfuActivity dfu = startRecovery();
        // the first run and the runner's four retries
        for (int run = 1; run <= 5; run++) {
            int transfers = run;
            Screens.until("run " + run, () -> device.bootloader.transfers == transfers);
        }
        Screens.find(dfu, R.string.dfu_error);
        assertEquals(0, aborts[0]);
    }
}
