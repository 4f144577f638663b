/*
 * DFU service built on Nordic's DfuBaseService. It points DFU notifications at
 * NotificationActivity. Any exception thrown while handling an intent is turned into a local error
 * broadcast instead of escaping. The broadcast uses the library's error action and extra keys and
 * carries the device address from the incoming intent.
 */
package com.talbetra.switchmateapp.services;

import android.app.Activity;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbetra.switchmateapp.ui.NotificationActivity;

import timber.log.Timber;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override protected Class<? extends Activity> getNotificationTarget() {
        // The anonymous instance is not used.
        new DfuBaseService() {
            @Override protected Class<? extends Activity> getNotificationTarget() {
                return null;
            }
        };
        // The returned class is the activity that the DFU notification opens.
        return NotificationActivity.class;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            super.onHandleIntent(intent);
        } catch (Exception e) {
            // The exception is logged and consumed here, so it never propagates out of the
            // service.
            Timber.e(e);
            // Report the failure to listeners as a DFU error broadcast
            Intent localIntent = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");

            // The error code and error type are the same fixed values for every caught exception,
            // whatever its cause.
            localIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0x100A);

            localIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ERROR_TYPE", 0);

            // Copying the address from the request lets listeners tell which device's update
            // failed.
            localIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS",
                    intent.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS"));

            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }
    }
}
