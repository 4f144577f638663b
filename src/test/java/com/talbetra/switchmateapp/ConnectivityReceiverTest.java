package com.talbetra.switchmateapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest extends StandInTestBase {
    @Before
    public void freshProcess() {
        // the app keeps its state in statics, which outlive one test's application
        SwitchmateApplication.foreground = false;
        // Reset as well, so the wait below cannot pass on a login left over from another test.
        SwitchmateApplication.velravikLoggedIn = false;
    }

    @Test
    public void connectivityChangeLogsInAgain() throws Exception {
        SwitchmateApplication app = (SwitchmateApplication) RuntimeEnvironment.getApplication();
        platform.state.register("ann@home.example").password = "secret";
        app.getComponent().prefsManager().updateVelravikCredentials(new VelravikCredentials("ann@home.example", "secret"));
        // An activity comes up first because the app registers its connectivity receiver once it
        // is in the foreground, as AppStartTest checks.
        Robolectric.buildActivity(Activity.class).setup();

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.until("the login", () -> SwitchmateApplication.velravikLoggedIn);

        assertTrue(SwitchmateApplication.velravikLoggedIn);
        assertTrue(platform.state.accounts.get("ann@home.example").token != null);
        assertTrue(cloud.users.containsKey("ann@home.example"));
    }
}
