/*
 * Posts a red-accented, auto-cancelling notification that uses the launcher icon. It also derives
 * an int from the last four hex digits of a colon-separated address.
 */
package com.talbetra.switchmateapp.helpers;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.talbetra.switchmateapp.R;

public class Notifications {

    public static void showNotification(int idx, String text, Context context) {

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        mBuilder.setColor(Color.RED);
        mBuilder.setContentTitle("SWM WH");
        mBuilder.setContentText(text);
        mBuilder.setAutoCancel(true);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same idx replaces the earlier notification instead of adding
        // another one.
        mNotificationManager.notify(idx, mBuilder.build());
    }

    public static int parseHexSuffix(String mac) {
        mac = mac.replaceAll(":", "");

        // Any length other than 12 after the colons are removed yields 0 rather than an exception.
        if(mac.length() != 12) return 0;

        // Example: "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", and its last four digits "EEFF"
        // parse to 61183. A non-hex character throws NumberFormatException.
        return Integer.parseInt(mac.substring(mac.length() - 4, mac.length()), 16);
    }
}
