/*
 * Two checks of the application Robolectric builds from the manifest. The first reads what its
 * start already did: one repository object behind both accessors, and the BLE then the UDP scanner
 * service started. It then brings an activity up and trims memory, checking that the foreground
 * flag, the Google API client and the app's own connectivity receiver follow. The second stores a
 * camera through the real repository with its address among the push-notification device ids,
 * deletes it, and expects the ids to be empty.
 */
package com.talbetra.switchmateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.properies.NotificationProperties;
import com.talbetra.switchmateapp.services.ScannerServiceBLE;
import com.talbetra.switchmateapp.services.ScannerServiceUDP;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshProcess() {
        // the app keeps its state in statics, which outlive one test's application
        SwitchmateApplication.foreground = false;
    }

    /** A receiver of the app's own for the action (the video SDK listens to connectivity changes all the time). */
    private static boolean registered(String action) {
        // A receiver counts only when its filter holds the action and its class is in the app's
        // package. Without the class check, a library receiver for the same action would keep the
        // unregister check after the trim from ever passing.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(action)
                    && wrapper.getBroadcastReceiver().getClass().getName().startsWith("com.talbetra.switchmateapp.")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startsTheGraphAndTheScannersAndTracksTheForeground() {
        SwitchmateApplication app = (SwitchmateApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.getComponent();
        // assertSame, not assertEquals: both accessors must return one and the same instance, not
        // two equal ones.
        assertSame(component.repository(), component.switchmateRepository());
        // getNextStartedService takes started services off a queue in start order, so these two
        // lines also require the BLE scanner to start before the UDP one.
        assertEquals(ScannerServiceBLE.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(ScannerServiceUDP.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Robolectric.buildActivity(Activity.class).setup();
        // Idling runs whatever setup left queued on the paused main looper, so the checks below
        // see its effects.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SwitchmateApplication.isForeground());
        assertTrue(app.googleApiClient.isConnected());
        assertTrue(registered(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(registered(Intent.ACTION_SCREEN_OFF));

        // TRIM_MEMORY_UI_HIDDEN is the level Android reports when the app's last UI leaves view;
        // the checks after it expect the app to take it as leaving the foreground.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(!SwitchmateApplication.isForeground());
        assertTrue(!registered(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(!app.googleApiClient.isConnected());
    }

    @Test
    public void aDeletedCameraLeavesThePushRegistration() {
        SwitchmateApplication app = (SwitchmateApplication) RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app); // as Firebase's init provider does in the app's process
        SwitchmateRepository repository = app.getComponent().repository();
        PrefsManager prefs = app.getComponent().prefsManager();
        // Type 5 is the type the scan test maps to SubAdvertisementCamera.
        SwitchmateHolder camera = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(5, "AA:BB:CC:00:00:05"));
        camera.getLocalSwitchmate(0).setName("Front door");
        camera.getLocalSwitchmate(0).setRoom(Await.first(repository.getRooms(2)).get(0));
        assertTrue(Await.first(repository.addSwitchmate(camera)));
        NotificationProperties notifications = prefs.getNotificationProperties();
        // The id is added as BleCodec's normalized form of the address, which is the form the
        // delete has to find to clear it.
        notifications.addDeviceId(BleCodec.normalizeReversedAddress(camera.getDevice().getAddress()));
        prefs.updateNotificationProperties(notifications);

        assertTrue(Await.first(repository.deleteSwitchmate(camera)));
        assertTrue(prefs.getNotificationProperties().getDeviceIds().isEmpty());
    }
}
