/*
 * Walks the add-device screens as a user does, starting from Home's add button and judging each
 * step by the fragment added last to AddDeviceActivity. A tapped device is simulated by feeding
 * scan results to every registered LE scan callback on the main looper. Values written over GATT
 * and the cloud's records are then read back from StandInDevice and the platform state. The
 * helpers at the end poll the main looper with a 30-second budget, find views by their exact text
 * and click the nearest view with a click listener. Most tests are therefore a chain of waitFor
 * and click calls in the order of the flow.
 */
package com.talbetra.switchmateapp.ui.adddevice;

import static com.talbetra.switchmateapp.ui.Screens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.StandInTestBase;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.StandInDevice;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.ui.adddevice.connect.PairingFragment;
import com.talbetra.switchmateapp.ui.adddevice.connect.notapped.NoTappedDeviceDialog;
import com.talbetra.switchmateapp.ui.adddevice.dfu.DfuFragment;
import com.talbetra.switchmateapp.ui.adddevice.location.LocationInputDialog;
import com.talbetra.switchmateapp.ui.adddevice.name.NameDeviceFragment;
import com.talbetra.switchmateapp.ui.adddevice.nameinput.NameInputDialog;
import com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectDialogFragment;
import com.talbetra.switchmateapp.ui.adddevice.selectdevice.SelectDeviceFragment;
import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiDialogFragment;
import com.talbetra.switchmateapp.ui.adddevice.wifilogin.WifiLoginDialog;
import com.talbetra.switchmateapp.ui.authorization.AuthorizationActivity;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.cube.o.PositioningFragment;
import com.talbetra.switchmateapp.ui.cube.o.PositioningViewModel;
import com.talbetra.switchmateapp.ui.home.HomeActivity;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.velravik.player.listener.MediaState;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The add-device flow as a user goes through it, from Home's add button, with stand-in BLE
 * devices advertising (the switch data part's StandInDevice), and the platform and switch cloud
 * stand-ins that a camera is added to.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceFlowTest extends StandInTestBase {

    @Before
    public void permissionsAndLocation() {
        // Runs before each test: permissions are granted and location switched on, the tutorial is
        // marked as shown, and the Bluetooth adapter is enabled, all before any activity is built.
        Screens.setUp(true);
        ((SwitchmateApplication) Screens.app()).getComponent().getPrefsManager().setTutorialShown(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void addsATappedSwitchAndFindsItInTheHomeList() {
        StandInDevice light = new StandInDevice("E4:00:00:00:10:07", 7);
        advertiseTapped(light, "E4:00:00:00:10:07");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AddDeviceActivity add = startAdding(home, "Light switch");

        // Each waitFor polls until the named fragment is the last one added, so the order of these
        // calls is the order of screens the test expects; a screen shown only between two polls
        // would be missed and time out.
        waitFor(add, DfuFragment.class);
        waitFor(add, RoomSelectDialogFragment.class);
        // shown(add) is by now the room dialog that waitFor returned.
        click(shown(add).getView(), "Kitchen");
        View names = waitFor(add, NameDeviceFragment.class).getView();
        // The fragment's view exists before its options are filled in, so the test waits for the
        // row itself.
        waitFor("the options", () -> withText(names, "Lamp") != null);
        click(names, "Lamp");
        // The name field is taken by position, as child 1 of the dialog's root, so a layout change
        // in the dialog moves it.
        ViewGroup name = (ViewGroup) waitFor(add, NameInputDialog.class).getView();
        ((TextView) name.getChildAt(1)).setText("Desk Lamp");
        click(name, "Save");

        // The activity finishing ends the flow; Home, built at the start and still alive, must
        // then list the new name and its room.
        waitFor("the flow to end", add::isFinishing);
        waitFor("the new switch in the home list", () -> withText(home.getWindow().getDecorView(), "Desk Lamp") != null);
        assertNotNull(withText(home.getWindow().getDecorView(), "Kitchen"));
    }

    @Test
    public void forcesTheUpdateOfASwitchWhoseFirmwareIsTooOld() {
        StandInDevice light = new StandInDevice("E4:00:00:00:40:07", 7);
        // The private firmware field is set before the device is ever advertised, so the flow sees
        // the old version from its first contact.
        ReflectionHelpers.setField(light, "firmware", "1.0");
        advertiseTapped(light, "E4:00:00:00:40:07");
        AddDeviceActivity add = startAdding(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Light switch");

        // The update is offered in a confirmation dialog; the test checks its title, body and both
        // buttons and taps neither.
        View offer = waitFor(add, ConfirmationDialogFragment.class).getView();
        assertNotNull(withText(offer, "Firmware will be updated"));
        assertNotNull(withText(offer, "New firmware is available. Update the device to keep it working."));
        assertNotNull(withText(offer, "Add later"));
        assertNotNull(withText(offer, "Update"));
    }

    @Test
    public void aDoorbellAsksForAHubFirstAndPairsIt() {
        // No hub has been added and no device advertises, so choosing a doorbell stops at the hub
        // question.
        AddDeviceActivity add = startAdding(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Doorbell");

        View noHub = waitFor(add, ConfirmationDialogFragment.class).getView();
        assertNotNull(withText(noHub, "A hub is needed to add a doorbell."));
        click(noHub, "Pair hub");
        View pairing = waitFor(add, PairingFragment.class).getView();
        assertNotNull(withText(pairing, "Tap the button on the hub."));
    }

    @Test
    public void retriesWhenNoDeviceWasTapped() {
        StandInDevice light = new StandInDevice("E4:00:00:00:30:07", 7);
        // Plain advertise() is used here instead of advertiseTapped, and the flow must answer with
        // NoTappedDeviceDialog.
        light.advertise();
        AddDeviceActivity add = startAdding(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Light switch");

        View dialog = waitFor(add, NoTappedDeviceDialog.class).getView();
        assertNotNull(withText(dialog, "The device did not answer. Tap its button and try again.\n\n"
                + "Reset the switch by holding its button for 10 seconds."));
        // Tapped advertising starts before Try again, so the retried search can find the device
        // and move on to DfuFragment.
        advertiseTapped(light, "E4:00:00:00:30:07");
        click(dialog, "Try again");
        waitFor(add, DfuFragment.class);
    }

    @Test
    public void offersTheResetWhenADeviceWasSeenButNotTapped() {
        new StandInDevice("E4:00:00:00:31:07", 7).advertise();
        AddDeviceActivity add = startAdding(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Light switch");

        View dialog = waitFor(add, NoTappedDeviceDialog.class).getView();
        assertTrue(withText(dialog, "Reset").isShown());
    }

    @Test
    public void sendsTheWifiPasswordToAPlug() {
        StandInDevice plug = new StandInDevice("E4:00:00:00:20:03", 3);
        advertiseTapped(plug, "E4:00:00:00:20:03");
        AddDeviceActivity add = startAdding(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Plug");

        View networks = waitFor(add, SelectWifiDialogFragment.class).getView();
        waitFor("the networks the plug sees", () -> withText(networks, "HomeWifi") != null);
        // The hidden-network path opens the login dialog with no network name, where Connect must
        // stay disabled; Cancel then returns to the network list.
        click(networks, "Add hidden network");
        ViewGroup hidden = (ViewGroup) waitFor(add, WifiLoginDialog.class).getView();
        assertFalse("no network name, no connect", withText(hidden, "Connect").isEnabled());
        click(hidden, "Cancel");
        waitFor(add, SelectWifiDialogFragment.class);
        // The click goes into the view captured before Cancel, which is the showing one only if
        // Cancel brought back the same dialog.
        click(networks, "HomeWifi");
        // Child 3 of the login dialog's root is taken as the password field, by position.
        ViewGroup login = (ViewGroup) waitFor(add, WifiLoginDialog.class).getView();
        ((TextView) login.getChildAt(3)).setText("s3cret-pass");
        click(login, "Connect");

        waitFor(add, RoomSelectDialogFragment.class);
        // characteristic reads the bytes last stored under each UUID on the StandInDevice;
        // getBytes uses the default charset, which gives one byte per character for these ASCII
        // strings.
        assertArrayEquals("HomeWifi".getBytes(), characteristic(plug, BleCodec.CHAR_00A0));
        assertArrayEquals("s3cret-pass".getBytes(), characteristic(plug, BleCodec.CHAR_00B0));
    }

    @Test
    public void createsARoomAndChoosesIt() {
        StandInDevice light = new StandInDevice("E4:00:00:00:50:07", 7);
        advertiseTapped(light, "E4:00:00:00:50:07");
        AddDeviceActivity add = startAdding(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Light switch");

        View rooms = waitFor(add, RoomSelectDialogFragment.class).getView();
        RecyclerView list = rooms.findViewById(R.id.rooms);
        // The wait asks for at least two rows before the list is used.
        waitFor("the rooms", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // A RecyclerView lays out only rows near its scroll position, and withText searches
        // laid-out views only, so the list is scrolled to its last row, where the test expects
        // Create your own, and idled to lay it out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        click(rooms, "Create your own");
        Fragment dialog = waitFor(add, LocationInputDialog.class);
        // The name field (child 1) and Save (child 1 of child 3) are found by position in this
        // dialog's root; the wait below also reads the private validatedName of the dialog's
        // presenter through reflection, and both must hold before Save is clicked.
        ViewGroup input = (ViewGroup) dialog.getView();
        ((TextView) input.getChildAt(1)).setText("Garage");
        // Save takes the name once the presenter has checked it against the rooms in the background
        waitFor("the name to pass", () -> ((ViewGroup) input.getChildAt(3)).getChildAt(1).isEnabled()
                && "Garage".equals(ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "presenter"), "validatedName")));
        click(input, "Save");

        // The new room may land anywhere in the list, so scrollTo visits each row until Garage is
        // laid out.
        waitFor("the new room", () -> list.getAdapter().getItemCount() > 0 && scrollTo(list, "Garage"));
        click(rooms, "Garage");
        View names = waitFor(add, NameDeviceFragment.class).getView();
        // The room just created is the one carried into the naming screen's heading.
        assertNotNull(withText(names, "Choose what is connected to Garage:"));
    }

    @Test
    public void aUserNotLoggedInToTheVideoAccountIsAskedToBeforePairingACamera() {
        // With a hub already saved, the doorbell flow skips the hub question; with no video
        // account login, pairing the camera must start AuthorizationActivity, which is the next
        // recorded activity start after the one startAdding consumed.
        hubAddedEarlier("E4:00:00:00:70:04");
        pairCameraForADoorbell();
        Intent login = Screens.nextStarted();
        assertNotNull("the login screen", login);
        assertEquals(AuthorizationActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void addsACameraToTheVideoAccountAndShowsItsLiveVideo() throws Exception {
        // The account exists in the platform state and the repository is logged in to it before
        // the flow starts, so the flow goes on to the camera's Wi-Fi instead of the login screen.
        platform.state.register("ann@home.example").password = "secret12";
        SwitchmateRepository repository = SwitchmateApplication.getComponentFrom(Screens.app()).repository();
        assertTrue(Await.first(repository.login(new VelravikCredentials("ann@home.example", "secret12"))));
        hubAddedEarlier("E4:00:00:00:60:04");
        StandInDevice camera = new StandInDevice("E4:00:00:00:60:05", 5);
        advertiseTapped(camera, "E4:00:00:00:60:05");
        AddDeviceActivity add = pairCameraForADoorbell();

        View networks = waitFor(add, SelectWifiDialogFragment.class).getView();
        waitFor("the networks the camera sees", () -> withText(networks, "HomeWifi") != null);
        click(networks, "HomeWifi");
        ViewGroup login = (ViewGroup) waitFor(add, WifiLoginDialog.class).getView();
        ((TextView) login.getChildAt(3)).setText("s3cret-pass");
        click(login, "Connect");
        View rooms = waitFor(add, RoomSelectDialogFragment.class).getView();
        waitFor("the rooms", () -> withText(rooms, "Kitchen") != null);
        click(rooms, "Kitchen");
        ViewGroup name = (ViewGroup) waitFor(add, NameInputDialog.class).getView();
        ((TextView) name.getChildAt(1)).setText("Porch");
        click(name, "Save");

        // the camera's id, read from it while pairing, is on the account, and its live video runs
        PositioningViewModel positioning = ReflectionHelpers.getField(waitFor(add, PositioningFragment.class), "viewModel");
        // The camera's private cameraId is the key the platform state files the added device
        // under; its like_name must be the name typed, and its owner_id the account's userId.
        JsonObject added = platform.state.devices.get(ReflectionHelpers.<String>getField(camera, "cameraId"));
        assertEquals("Porch", added.get("like_name").getAsString());
        assertEquals(platform.state.accounts.get("ann@home.example").userId, added.get("owner_id").getAsString());
        waitFor("the camera's live video", () -> positioning.mediaState.get() == MediaState.RUNNING);
    }

    /** A hub the user added earlier, which a doorbell needs. */
    private static void hubAddedEarlier(String address) {
        SwitchmateRepository repository = SwitchmateApplication.getComponentFrom(Screens.app()).repository();
        // Device type 4, named and put in the first room getRooms(1) emits; get(0) throws if that
        // list is empty.
        SwitchmateHolder hub = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(4, address));
        hub.getLocalSwitchmate(0).setName("Hub");
        hub.getLocalSwitchmate(0).setRoom(Await.first(repository.getRooms(1)).get(0));
        assertTrue(Await.first(repository.addSwitchmate(hub)));
    }

    /** A doorbell needs a camera too: its "No camera" dialog offers to pair one first. */
    private static AddDeviceActivity pairCameraForADoorbell() {
        AddDeviceActivity add = startAdding(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Doorbell");
        click(waitFor(add, ConfirmationDialogFragment.class).getView(), "Pair camera");
        return add;
    }

    /** Advertises the stand-in's state with its button pressed, as a tapped device does. */
    static void advertiseTapped(StandInDevice device, String address) {
        // Posting to the main looper means nothing is delivered until the test turns the looper
        // with idle, idleFor or waitFor.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The StandInDevice's own advertising record, fetched by its private record method
                // on every run.
                byte[] record = ReflectionHelpers.callInstanceMethod(device, "record");
                // OR-ing sets the bit and keeps the others; done again on each run, it leaves the
                // bytes the same either way.
                record[26] |= 0x40;
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // The result is stamped with the current elapsed time and a fixed RSSI of -50.
                ScanResult result = new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record),
                        -50, SystemClock.elapsedRealtimeNanos());
                // Only callbacks registered with the shadow scanner at this moment get the result;
                // with no scan running nothing is delivered, and the loop runs again later.
                for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
                // Reposts itself 100 ms of looper time later for the rest of the test; waitFor
                // advances 20 ms a turn, so the result repeats about every fifth turn.
                handler.postDelayed(this, 100);
            }
        });
    }

    static byte[] characteristic(StandInDevice device, UUID id) {
        // Calls StandInDevice's private value method for the characteristic with this UUID;
        // getValue gives its current bytes.
        BluetoothGattCharacteristic characteristic = ReflectionHelpers.callInstanceMethod(device, "value",
                ReflectionHelpers.ClassParameter.from(UUID.class, id));
        return characteristic.getValue();
    }

    /** Home's add button, then the device type on the first add-device screen. */
    static AddDeviceActivity startAdding(HomeActivity home, String deviceType) {
        // Home settles its setup work before the add button is pressed, and the idle after the
        // click lets the activity start be recorded.
        idle();
        home.findViewById(R.id.add).performClick();
        idle();
        // Robolectric records the start of AddDeviceActivity without creating it, so the test
        // builds the activity from the recorded intent.
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View types = waitFor(add, SelectDeviceFragment.class).getView();
        click(types, deviceType);
        return add;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // Twice Screens.until's budget, polling in 20 ms steps of looper time with a 5 ms real
        // sleep so background threads can progress; unlike Screens.until, it neither runs the DFU
        // pass nor idles once the condition holds.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the last fragment added to the screen is of this type, and returns it. */
    static Fragment waitFor(FragmentActivity activity, Class<? extends Fragment> type) {
        // A fragment can be added before its view is created, so both the type and a non-null view
        // are required.
        waitFor(type.getSimpleName(), () -> type.isInstance(shown(activity)) && shown(activity).getView() != null);
        idle();
        return shown(activity);
    }

    /**
     * The last non-null, added fragment in the manager's list, or null if there is none.
     */
    static Fragment shown(FragmentActivity activity) {
        Fragment found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                found = fragment;
            }
        }
        return found;
    }

    /**
     * Scrolls to each position in turn, laying out and searching after each, and returns false
     * once the whole list has been seen without the text; the cost grows with the length of the
     * list.
     */
    static boolean scrollTo(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            if (withText(list, text) != null) {
                return true;
            }
        }
        return false;
    }

    static void click(View root, String text) {
        View view = withText(root, text);
        // A missing text fails here with the text named, rather than as a NullPointerException on
        // the click.
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        idle();
    }

    /**
     * Searches depth-first, in child order, for the first TextView whose text equals the string
     * exactly; hints, descriptions and visibility are not checked. A match that is itself
     * clickable, or has no View parent, is returned as it is; otherwise the nearest ancestor with
     * a click listener, or the text again if none has one.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.isClickable() || !(root.getParent() instanceof View) ? root : clickable(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text's nearest clickable ancestor (a list row), or the text itself. */
    private static View clickable(View view) {
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            // Having a click listener is the test here, not isClickable.
            if (up.hasOnClickListeners()) {
                return up;
            }
        }
        return view;
    }
}
