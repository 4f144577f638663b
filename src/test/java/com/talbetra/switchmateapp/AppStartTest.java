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

import com.talbetra.switchmateapp.services.ScannerServiceBLE;
import com.talbetra.switchmateapp.services.ScannerServiceUDP;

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
        assertSame(component.repository(), component.switchmateRepository());
        assertEquals(ScannerServiceBLE.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(ScannerServiceUDP.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SwitchmateApplication.isForeground());
        assertTrue(app.googleApiClient.isConnected());
        assertTrue(registered(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(registered(Intent.ACTION_SCREEN_OFF));

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(!SwitchmateApplication.isForeground());
        assertTrue(!registered(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(!app.googleApiClient.isConnected());
    }
}
