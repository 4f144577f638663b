package com.talbetra.switchmateapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.talbetra.standin.SwitchCloudServer;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.ui.Screens;
import com.velravik.standin.PlatformServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
    private static PlatformServer platform;
    private static SwitchCloudServer cloud;

    /** Before Robolectric creates the application, whose start reads the settings. */
    @BeforeClass
    public static void standIns() throws Exception {
        platform = PlatformServer.start(0);
        System.setProperty("velravik.server", platform.url());
        cloud = SwitchCloudServer.start(0);
    }

    @Before
    public void freshProcess() {
        // the app keeps its state in statics, which outlive one test's application
        SwitchmateApplication.foreground = false;
        SwitchmateApplication.velravikLoggedIn = false;
    }

    @AfterClass
    public static void stop() {
        platform.stop();
        cloud.stop();
        System.clearProperty("velravik.server");
    }

    @Test
    public void connectivityChangeLogsInAgain() throws Exception {
        SwitchmateApplication app = (SwitchmateApplication) RuntimeEnvironment.getApplication();
        platform.state.register("ann@home.example").password = "secret";
        app.getComponent().prefsManager().updateVelravikCredentials(new VelravikCredentials("ann@home.example", "secret"));
        Robolectric.buildActivity(Activity.class).setup();

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.until("the login", () -> SwitchmateApplication.velravikLoggedIn);

        assertTrue(SwitchmateApplication.velravikLoggedIn);
        assertTrue(platform.state.accounts.get("ann@home.example").token != null);
        assertTrue(cloud.users.containsKey("ann@home.example"));
    }
}
