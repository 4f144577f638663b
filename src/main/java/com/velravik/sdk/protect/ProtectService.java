/*
 * Service that, once created, schedules a repeating wake-up alarm every two seconds aimed back at
 * itself. Each alarm delivery reaches onStartCommand with a boolean extra set, triggering a check
 * that adds to the background counter or resets it when the app is in the foreground. onDestroy
 * cancels the alarm, and onStartCommand returns a sticky mode so the system may restart the
 * service.
 */
package com.velravik.sdk.protect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;

import com.velravik.sdk.utils.AppUtil;
import com.velravik.oss.util.LogUtil;

public class ProtectService extends Service {
    private static final String TAG = ProtectService.class.getSimpleName();
    /**
     * Alarm period in milliseconds, also the amount added to backgroundTime per check.
     */
    private static final long INTERVAL = 2 * 1000;
    private static final String ACTION_PROTECT_CHECK = "action_push_check";
    private PowerManager.WakeLock wakeLock ;
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    /**
     * Counted background time in milliseconds; it grows by INTERVAL per alarm tick, not by
     * measured elapsed time.
     */
    private long backgroundTime;



    private void acquireWakeLock() {
        // Creates and acquires a lock only when the field is null, so repeat calls do not stack
        // acquisitions.
        if (null == wakeLock) {
            PowerManager pm =
                    (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ProtectService.class.getName());
            wakeLock.acquire();
        }
    }

    /**
     * Example: 11 consecutive background ticks give 22000 ms, the first value above the 20000
     * threshold; 10 ticks reach exactly 20000 and do not pass it.
     */
    private void checkAppBackgroundStatus() {
        if (!AppUtil.isAppRuningInForeground(this)) {
            backgroundTime += INTERVAL;
            LogUtil.d(TAG,"in background time = " + backgroundTime);
            if (backgroundTime > 20 * 1000) {
                LogUtil.d(TAG,"close all background");
            }
        }else{
            backgroundTime = 0;
            LogUtil.d(TAG,"in Foreground");
        }

    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            // Clearing the field lets a later acquireWakeLock create a fresh lock.
            wakeLock = null;
        }
    }

    private void startProtectCheckAlarm(){
        Intent intent = new Intent(this, ProtectService.class);
        intent.putExtra(ACTION_PROTECT_CHECK, true);
        pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Cancelling first removes any earlier alarm for a matching PendingIntent, so a repeated
        // onCreate does not leave a second schedule running.
        alarmManager.cancel(pendingIntent);

        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL,
                INTERVAL, pendingIntent);
    }

    public static void startService(Context context) {
        Intent startIntent = new Intent(context, ProtectService.class);
        context.startService(startIntent);
    }

    private void stopProtectCheckAlarm(){
        if(alarmManager != null && pendingIntent != null){
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startProtectCheckAlarm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProtectCheckAlarm();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null){
            LogUtil.d(TAG,"onStartCommand intent");
        }
        if (intent != null) {
            // Only alarm-delivered intents carry this extra; a plain startService call leaves it
            // false and skips the check.
            boolean isProtectCheckAction = intent.getBooleanExtra(ACTION_PROTECT_CHECK, false);
            if (isProtectCheckAction) {
                checkAppBackgroundStatus();
            }
        }
        return Service.START_STICKY_COMPATIBILITY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
