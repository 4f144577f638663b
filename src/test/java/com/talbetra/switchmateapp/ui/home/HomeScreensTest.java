/*
 * Robolectric tests that start the whole app with one type-7 light named "Hall" already stored and
 * advertising, then drive Home and the screens it opens by tapping, finding text and waiting. The
 * @Before method stores the switch through the repository, makes the device advertise, launches
 * the app and keeps the activity it lands on as home. Tests check a toggle through the repository
 * (switchedOn) rather than the UI, and screens they start through Screens.nextStarted or
 * Screens.follow. advertiseAsDfuTarget keeps feeding scan results to the app's BLE scan callbacks
 * on the main looper for as long as the test runs.
 */
package com.talbetra.switchmateapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.StandInDevice;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.ui.debug.DebugActivity;
import com.talbetra.switchmateapp.ui.dfu.DfuActivity;
import com.talbetra.switchmateapp.ui.setting.SettingActivity;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home and the screens it leads to, with a switch the user added earlier ("Hall"). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * The same address keys the stored holder, the advertising device and the lookup in
     * switchedOn, so all three must stay equal.
     */
    private static final String ADDRESS = "D4:00:00:00:01:07";

    private SwitchmateRepository repository;
    private Activity home;

    @Before
    public void switchAddedEarlier() {
        // Runs before Screens.app() is read below, so the repository comes from the app set up for
        // this test.
        Screens.setUp(true);
        repository = SwitchmateApplication.getComponentFrom(Screens.app()).repository();
        // the app keeps its BLE connections in static caches, which outlive a test in this JVM
        BluetoothOperationExecutor.resetAll();
        // Same address and type 7 as the holder stored below; it stays silent until advertise() is
        // called, after the switch is stored.
        StandInDevice light = new StandInDevice(ADDRESS, 7);
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(7, ADDRESS));
        // Only switch 0 is named, and its name is the text the tests find and tap.
        holder.getLocalSwitchmate(0).setName("Hall");
        // The room is the first one returned by getRooms(1); Await.first takes the first value the
        // call emits.
        holder.getLocalSwitchmate(0).setRoom(Await.first(repository.getRooms(1)).get(0));
        // Storing must succeed before launch, or Home would open without a "Hall" row.
        assertTrue(Await.first(repository.addSwitchmate(holder)));
        light.advertise();
        Screens.launch();
        // The activity the launch leads to is Home, which every test starts from.
        home = Screens.follow();
    }

    /**
     * True only once the advertisement stored for ADDRESS reports switch 0 enabled, so a tap
     * counts only after the app has recorded the new state.
     */
    private boolean switchedOn() {
        return Await.first(repository.getSwitchmate(ADDRESS)).getAdvertisement().isEnabled(0);
    }

    @Test
    public void togglesTheSwitchFromTheListAfterTheFirstRunTutorial() {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The tutorial's TapTargetView is added as the topmost child of the window's decor view;
        // waiting for it makes the toggle tap happen with the tutorial showing.
        Screens.until("the tutorial", () -> decor.getChildAt(decor.getChildCount() - 1) instanceof TapTargetView);
        Screens.tap(Screens.find(home, "Hall"));
        Screens.until("the switch to be on", this::switchedOn);
    }

    @Test
    public void offersNewFirmwareForTheSwitchByItsName() {
        PrefsManager prefs = SwitchmateApplication.getComponentFrom(Screens.app()).getPrefsManager();
        VersionProperties versions = prefs.getVersionProperties();
        // The latest firmware for type 7 is set to "1.40" in the stored version properties and
        // written back before the tap, so Home compares the device against it.
        versions.getVersions(7).setLatest(new Version(7, "1.40"));
        prefs.updateVersionProperties(versions);
        Screens.tap(Screens.find(home, "Hall"));
        // find acts as the assertion: the message must name the switch, "Hall".
        Screens.find(home, "New firmware is ready for Hall.");
    }

    @Test
    public void switchesByVoice() {
        // a speech recognizer that holds the microphone, as a phone has
        PackageInfo speech = new PackageInfo();
        // A package granted RECORD_AUDIO whose activity resolves ACTION_RECOGNIZE_SPEECH, so the
        // app finds a recognizer it can start.
        speech.packageName = "com.example.speech";
        speech.applicationInfo = new ApplicationInfo();
        speech.applicationInfo.packageName = speech.packageName;
        speech.requestedPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
        speech.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        ResolveInfo recognizerActivity = new ResolveInfo();
        recognizerActivity.activityInfo = new ActivityInfo();
        recognizerActivity.activityInfo.packageName = speech.packageName;
        recognizerActivity.activityInfo.name = "Recognizer";
        shadowOf(home.getPackageManager()).installPackage(speech);
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizerActivity);
        // Tapping voice must start the recognizer intent, which is caught instead of run.
        Screens.tap(home, R.string.title_voice);
        Intent recognizer = Screens.nextStarted();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // The heard phrase is lowercase ("hall"), while the switch is named "Hall".
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("turn on hall")));
        // Delivers the phrase as the recognizer's result to the intent Home started, as a finished
        // recognition would.
        shadowOf(home).receiveResult(recognizer, Activity.RESULT_OK, heard);
        Screens.until("the switch to be on", this::switchedOn);
    }

    @Test
    public void opensTheDeviceSettingsFromTheDeviceEditList() {
        // In the settings tab a tap on "Hall" opens its settings instead of toggling the switch.
        Screens.tap(home, R.string.title_settings);
        Screens.tap(Screens.find(home, "Hall"));
        Intent settings = Screens.nextStarted();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void sevenQuickTapsOpenTheDebugScreenWhoseCodeShowsMoreSettings() {
        // Seven taps on the home title in a row open the debug screen.
        for (int tap = 0; tap < 7; tap++) {
            Screens.tap(home, R.string.title_home);
        }
        Activity debug = Screens.follow();
        assertTrue(debug instanceof DebugActivity);
        Screens.tap(debug, R.string.btn_debug_refresh);
        // Refresh must list two rows in debug_container before the test goes on.
        Screens.until("the device rows", () -> ((ViewGroup) debug.findViewById(R.id.debug_container)).getChildCount() == 2);

        // Nine taps on the versions text bring up the code field.
        for (int tap = 0; tap < 9; tap++) {
            Screens.tap(debug, R.string.text_debug_versions);
        }
        // The code is typed with spaces around it, and the radius setting must still appear.
        Screens.type(debug, R.string.hint_code, " Planning ");
        Screens.tap(debug, R.string.btn_ok);
        Screens.find(debug, R.string.hint_debug_radius);
    }

    @Test
    public void helpLeadsToTheRecoveryOfADeviceLeftInItsBootloader() {
        // Advertises at 03:08, while recovery must offer 03:07 below, one less, with device type
        // 3.
        advertiseAsDfuTarget("D4:00:00:00:03:08");
        Screens.tap(home, R.string.title_settings);
        Screens.tap(home, R.string.title_help);
        Activity help = Screens.follow();
        Screens.tap(help, R.string.text_help_recover);
        Activity recovery = Screens.follow();
        Screens.tap(Screens.find(recovery, "D4:00:00:00:03:07"));
        Screens.tap(recovery, R.string.text_recover_plug);
        Intent update = Screens.nextStarted();
        assertEquals(DfuActivity.class.getName(), update.getComponent().getClassName());
        // The update screen gets the device's own address, not the one the bootloader advertises.
        assertEquals("D4:00:00:00:03:07", update.getStringExtra("address_key"));
        assertEquals(3, update.getIntExtra("device_type", 0));
    }

    /** A device left in its bootloader advertises under the bootloader's name, at its address + 1. */
    private static void advertiseAsDfuTarget(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // The scan result carries the bootloader's name "DfuTarg".
        shadowOf(device).setName("DfuTarg");
        Handler handler = new Handler(Looper.getMainLooper());
        // The runnable posts itself again every 100 ms and never stops, so a scan started after
        // this call still receives results.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Signal -45 and the current elapsed time.
                ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(new byte[]{2, 1, 6}), -45,
                        SystemClock.elapsedRealtimeNanos());
                // Each callback registered with the scanner when the runnable runs gets the
                // result.
                for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
                handler.postDelayed(this, 100);
            }
        });
    }
}
