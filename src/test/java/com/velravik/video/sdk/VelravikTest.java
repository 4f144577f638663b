/*
 * Checks that Velravik.initialize sets the context and registers a receiver for connectivity
 * changes, and that exit clears the context and unregisters that receiver.
 */
package com.velravik.video.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The video SDK's start and stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VelravikTest {

    @Test
    public void initializeWatchesTheNetworkUntilExit() {
        Application app = RuntimeEnvironment.getApplication();
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // a start left by an earlier test belongs to an earlier application: start afresh
        ReflectionHelpers.setStaticField(Velravik.class, "apiType", null);
        // Clearing both static fields lets initialize run again for this test's application.
        ReflectionHelpers.setStaticField(Velravik.class, "networkStateReceiver", null);
        Velravik.initialize(app, "switchmate");
        assertNotNull(Velravik.getContext());
        // shadowOf(app) reports whether any registered receiver matches the connectivity intent.
        assertTrue(shadowOf(app).hasReceiverForIntent(connectivity));

        Velravik.exit();
        assertNull(Velravik.getContext());
        assertFalse(shadowOf(app).hasReceiverForIntent(connectivity));
    }
}
