/*
 * Launches the app through Screens and checks where the splash leads. With permissions and
 * location on, it goes to home; otherwise it shows a message with a button that starts the
 * matching system settings screen. A denied permission is fed back by calling
 * onRequestPermissionsResult with the request code the splash itself asked with.
 */
package com.talbetra.switchmateapp.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensHomeWhenPermissionsAndLocationAreOn() {
        Screens.setUp(true);
        Activity splash = Screens.launch();
        assertTrue(splash instanceof SplashActivity);
        // Follows the splash's started activity to home, and nothing is started after it.
        Activity home = Screens.follow();
        assertTrue(home instanceof HomeActivity);
        // Home's location gate lets the user stay: nothing sends them back to the splash.
        assertEquals(null, Screens.nextStarted());
    }

    @Test
    public void locationOffSaysSoAndOpensTheLocationSettings() {
        // The location-off case, as the test's name states; permissions are left as granted.
        Screens.setUp(false);
        Activity splash = Screens.launch();
        Screens.find(splash, R.string.text_missed_location);
        Screens.tap(splash, R.string.btn_settings);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Screens.nextStarted().getAction());
    }

    @Test
    public void deniedPermissionsSayWhatIsMissingAndOpenTheAppSettings() {
        Screens.setUp(true);
        // Only fine location is denied, so the launched splash asks for it.
        shadowOf(Screens.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = Screens.launch();
        // The result is answered with the code of the splash's own last request, as the system
        // would answer it.
        int request = shadowOf(splash).getLastRequestedPermission().requestCode;
        splash.onRequestPermissionsResult(request, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        Screens.find(splash, R.string.text_missed_pem);
        Screens.tap(splash, R.string.btn_settings);
        Intent settings = Screens.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
