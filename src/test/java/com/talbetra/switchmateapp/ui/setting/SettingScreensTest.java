package com.talbetra.switchmateapp.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.StandInTestBase;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.StandInDevice;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.services.ScannerServiceBLE;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.ui.setting.bright.BrightSettingsFragment;
import com.talbetra.switchmateapp.ui.setting.device.SettingsFragment;
import com.talbetra.switchmateapp.ui.setting.dialog.CameraSettingsFragment;
import com.talbetra.switchmateapp.ui.setting.doorbell.DoorbellSettingFragment;
import com.talbetra.switchmateapp.ui.setting.light.SettingLightFragment;
import com.talbetra.switchmateapp.ui.setting.lightsettings.LightSettingsFragment;
import com.talbetra.switchmateapp.ui.setting.receptacle.ReceptacleSettingsFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen a device opens from Home's device list, by its type, as SettingActivity picks it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends StandInTestBase {

    /**
     * Stores a device of the type the user added earlier, named "Hall", which its stand-in advertises
     * when inRange, and starts the app from its launcher to Home, with the app's BLE scanner running.
     */
    public static Activity homeWith(int type, String address, boolean inRange) {
        Screens.setUp(true);
        SwitchmateRepository repository = repository();
        // the app keeps its BLE connections in static caches, which outlive a test in this JVM
        BluetoothOperationExecutor.resetAll();
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(type, address));
        for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
            holder.getLocalSwitchmate(i).setName(i == 0 ? "Hall" : "Hall " + i);
            holder.getLocalSwitchmate(i).setRoom(Await.first(repository.getRooms(1)).get(0));
        }
        assertTrue(Await.first(repository.addSwitchmate(holder)));
        if (inRange) {
            new StandInDevice(address, type).advertise();
        }
        Screens.launch();
        Activity home = Screens.follow();
        // Robolectric only records the services the app starts: run its BLE scanner, which sees the
        // device again after each connection to it
        Robolectric.buildService(ScannerServiceBLE.class).create().startCommand(0, 1);
        return home;
    }

    /** From Home: the settings tab, then the device "Hall". */
    public static SettingActivity openSettings(Activity home) {
        Screens.tap(home, R.string.title_settings);
        Screens.tap(Screens.find(home, "Hall"));
        return (SettingActivity) Screens.follow();
    }

    /**
     * Waits for the screen to read the device's settings, as a user waits: until then it offers
     * to read them again (its save button comes last, so the whole screen is shown).
     */
    public static void awaitRead(SettingActivity settings) {
        Screens.find(settings, R.string.btn_save);
        Screens.until("the device's settings", () -> !Screens.shows(settings, settings.getString(R.string.btn_read_settings)));
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T viewIn(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = viewIn(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type in the dialog shown over the activity, or null without one. */
    public static <T extends View> T inDialog(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return viewIn(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), type);
            }
        }
        return null;
    }

    public static SwitchmateHolder stored(String address) {
        return Await.first(repository().getSwitchmate(address));
    }

    private static SwitchmateRepository repository() {
        return SwitchmateApplication.getComponentFrom(Screens.app()).repository();
    }

    private static Class<?> screenFor(int type) {
        SettingActivity settings = openSettings(homeWith(type, "D4:00:00:00:03:0" + type, false));
        // the screen opens once the device is read from the store, off the main thread
        Screens.until("the settings screen", () -> settings.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return settings.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    @Test
    public void oldLight() {
        assertEquals(LightSettingsFragment.class, screenFor(1));
    }

    @Test
    public void bright() {
        assertEquals(BrightSettingsFragment.class, screenFor(2));
    }

    @Test
    public void receptacle() {
        assertEquals(ReceptacleSettingsFragment.class, screenFor(3));
    }

    @Test
    public void zip() {
        assertEquals(SettingsFragment.class, screenFor(4));
    }

    @Test
    public void camera() {
        assertEquals(CameraSettingsFragment.class, screenFor(5));
    }

    @Test
    public void newLight() {
        assertEquals(SettingLightFragment.class, screenFor(7));
    }

    @Test
    public void doorbell() {
        assertEquals(DoorbellSettingFragment.class, screenFor(9));
    }

    @Test
    public void unlinkRemovesACameraFromTheVideoAccountAndCancelKeepsIt() throws Exception {
        String address = "D4:00:00:00:08:05";
        Activity home = homeWith(5, address, false);
        // the camera is on the user's video account
        SwitchmateHolder camera = stored(address);
        ((RemoteSwitchmateCamera) camera.getRemoteSwitchmate()).setDeviceUUID("cam-porch");
        assertTrue(Await.first(repository().updateSwitchmate(camera)));
        platform.state.register("ann@home.example").password = "secret12";
        assertTrue(Await.first(repository().login(new VelravikCredentials("ann@home.example", "secret12"))));
        Velravik.get().getPlatformDeviceService().addDevice(1, "cam-porch", "Hall", "core", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().single();
        SettingActivity settings = openSettings(home);

        Screens.tap(settings, R.string.btn_remove_device);
        Screens.tap(settings, R.string.btn_cancel);
        assertTrue(platform.state.devices.containsKey("cam-porch"));
        assertNotNull(stored(address));
        assertFalse(settings.isFinishing());
        Screens.tap(settings, R.string.btn_remove_device);
        Screens.tap(settings, R.string.btn_unlink);
        Screens.until("the settings to close", settings::isFinishing);
        assertFalse(platform.state.devices.containsKey("cam-porch"));
        assertNull(stored(address));
    }
}
