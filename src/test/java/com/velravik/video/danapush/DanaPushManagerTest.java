/*
 * Checks DanaPushManager's per-device alarm subscriptions after a fresh Velravik.initialize. A
 * device the user cancelled stays out through a plain subscribe and comes back only with a forced
 * one. Subscription changes land asynchronously, so every step waits with until before the next.
 */
package com.velravik.video.danapush;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.velravik.video.sdk.Velravik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Alarm push subscriptions per device, and the user's own cancellations, which a plain subscribe keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DanaPushManagerTest {

    /**
     * Spins with Thread.yield until the condition holds, and fails the test after 10 seconds.
     */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the subscriptions did not change");
            }
            Thread.yield();
        }
    }

    @Test
    public void aDeviceTheUserCancelledIsSubscribedAgainOnlyByForce() {
        // a start left by an earlier test belongs to an earlier application: start afresh
        ReflectionHelpers.setStaticField(Velravik.class, "apiType", null);
        ReflectionHelpers.setStaticField(Velravik.class, "networkStateReceiver", null);
        Velravik.initialize(RuntimeEnvironment.getApplication(), "switchmate");
        DanaPushManager push = DanaPushManager.getInstance("push-account");
        // false makes this a plain subscribe of two devices.
        push.addSubscribePush(new ArrayList<>(Arrays.asList("push-cam-1", "push-cam-2")), false);
        until(() -> push.getSubscribeDeviceIdList().containsAll(Arrays.asList("push-cam-1", "push-cam-2")));

        // true marks this cancellation as the user's own, which the later steps depend on.
        push.cancelSubscribePush(new ArrayList<>(Arrays.asList("push-cam-1")), true);
        until(() -> !push.getSubscribeDeviceIdList().contains("push-cam-1"));

        // A plain subscribe that includes the cancelled device. cam-3 arriving shows the call was
        // handled, and cam-1 must still be absent.
        push.addSubscribePush(new ArrayList<>(Arrays.asList("push-cam-1", "push-cam-3")), false);
        until(() -> push.getSubscribeDeviceIdList().contains("push-cam-3"));
        assertFalse(push.getSubscribeDeviceIdList().contains("push-cam-1"));

        // A forced subscribe brings cam-1 back, and cam-2 must stay subscribed.
        push.addSubscribePush(new ArrayList<>(Arrays.asList("push-cam-1")), true);
        until(() -> push.getSubscribeDeviceIdList().contains("push-cam-1"));
        assertTrue(push.getSubscribeDeviceIdList().contains("push-cam-2"));
        // Ends the SDK start made at the top of the test.
        Velravik.exit();
    }
}
