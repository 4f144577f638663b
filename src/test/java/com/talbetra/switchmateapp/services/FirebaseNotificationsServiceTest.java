package com.talbetra.switchmateapp.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationsServiceTest {

    @Test
    public void motionPushMakesANotification() {
        FirebaseNotificationsService service = Robolectric.buildService(FirebaseNotificationsService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("app@push.example")
                .addData("default", "{\"message\":\"Motion at the front door\"}").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Motion at the front door", shadowOf(notification).getContentText().toString());
    }
}
