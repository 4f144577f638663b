package com.talbetra.switchmateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talbetra.switchmateapp.services.ScannerServiceBLE;
import com.talbetra.switchmateapp.ui.home.HomeActivity;
import com.talbetra.switchmateapp.ui.splash.SplashActivity;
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

    private static boolean registered(String action) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(action)) {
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
        assertNotNull(app.googleApiClient);
        assertEquals(ScannerServiceBLE.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(ScannerServiceUDP.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SwitchmateApplication.isForeground());
        assertTrue(registered(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(registered(Intent.ACTION_SCREEN_OFF));

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(!SwitchmateApplication.isForeground());
        assertTrue(!registered(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static Application withPermissionsAndLocation(boolean locationOn) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
        return app;
    }

    @Test
    public void splashOpensHome() {
        Application app = withPermissionsAndLocation(true);

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashStaysWithLocationOff() {
        Application app = withPermissionsAndLocation(false);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertFalse(next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName()));
        assertFalse(splash.isFinishing());
    }
}
