/*
 * Checks that a push reaching FirebaseNotificationsService becomes a notification only when its
 * "default" data is JSON carrying a message. The first test follows the app's own path: a
 * broadcast to the app's package, the service start its receiver records, then that start run by
 * hand, because Robolectric records service starts without running them. The second hands a
 * plain-text message straight to onMessageReceived. Both look for the notification posted under id
 * 1.
 */
package com.talbetra.switchmateapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.talbetra.switchmateapp.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationsServiceTest {

    @Test
    public void motionPushMakesANotification() {
        Application app = RuntimeEnvironment.getApplication();
        // Earlier starts are dropped, so the next recorded start can only come from the broadcast
        // below.
        shadowOf(app).clearStartedServices();
        // Play services hands a high-priority push to the app's receiver, which starts the messaging event
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "app@push.example").putExtra("default", "{\"message\":\"Motion at the front door\"}"));
        Screens.idle();
        Intent event = shadowOf(app).getNextStartedService();
        assertEquals(FirebaseNotificationsService.class.getName(), event.getComponent().getClassName());
        // The recorded intent is delivered as a real start would be: the service is created, then
        // onStartCommand runs with start id 1.
        Robolectric.buildService(FirebaseNotificationsService.class, event).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.until("the notification", () -> shadowOf(manager).getNotification(1) != null);
        assertEquals("Motion at the front door", shadowOf(shadowOf(manager).getNotification(1)).getContentText().toString());
    }

    @Test
    public void plainTextPushPostsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseNotificationsService service = Robolectric.buildService(FirebaseNotificationsService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@push.example").addData("default", "Motion at the front door").build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(1));
    }
}
