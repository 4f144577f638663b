/*
 * Runs an Android foreground service that keeps a push link alive for an online session and
 * rebroadcasts incoming push messages inside the app. A plain start checks the current session,
 * shows a notification, and starts DanaPush on a background thread. It then schedules two
 * 20-second heartbeat sources: an in-process Timer, and a wakeup alarm that restarts the service
 * with the ACTION_HEART_BIT extra. Both sources go through the synchronized heartBit, which
 * throttles to one beat per interval, checks or restarts the push link under a wake lock, and
 * stops the service once the session is gone or offline. Alarm beats also track time spent in
 * background and drop all device connections once that exceeds a minute.
 */
package com.velravik.video.sdk.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.ShareMessage;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class VelravikService extends Service implements DanaPush.OnReceiveDanaPushMessageListener{
	/**
	 * Used as a boolean extra key, not as an intent action: startWakeupAlarm sets it on the alarm
	 * intent and onStartCommand reads it to choose the heartbeat path.
	 */
	public static final String ACTION_HEART_BIT = "com.velravik.video.sdk.intent.ACTION_HEARBIT";
	/**
	 * 20000 ms is the timer period, the alarm period, the interval passed to DanaPush.start, and
	 * the amount added to backgroundTime per background check.
	 */
	private static final long INTERVAL = 20 * 1000;
	private static final int NOTIFICATION_ID = 0x7e1a;
	private static final String NOTIFICATION_CHANNEL = "velravik_push";
	
	private Session session;
	private Timer timer;
	private TimerTask task;
	private PowerManager.WakeLock wakeLock;

	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;

	/**
	 * Holds the elapsedRealtime of the last beat that passed the throttle; 0 lets the first beat
	 * through.
	 */
	private long lastSendTime = 0;
	private int sendTimes = 0;
	
	//所在应用是否在前台运行,默认是
	private boolean isAppRuningInForeground = true;
	//应用处于后台累计时长
	private int backgroundTime = 0;
	/**
	 * With 20000 ms added per check, backgroundTime goes 20000, 40000, 60000, 80000, so only the
	 * fourth consecutive background check exceeds this 60000 ms threshold.
	 */
	private static final int BACKGROUND_CRITICAL_TIME = 1 * 60 * 1000;

	@Override
	public IBinder onBind(Intent intent) {
		DanaLog.d("VelravikService", "onBind");
		return null;
	}

	@Override
	public void onCreate() {
		DanaLog.d("VelravikService", "onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		DanaLog.d("VelravikService", "onDestroy");
		// The push link is stopped first and both heartbeat sources are cancelled, so neither
		// fires after destruction; stopForeground(true) also removes the notification.
		DanaPush.stop();
		
		stopTimerTask();
		stopWakeupAlarm();
		
		stopForeground(true);
		super.onDestroy();
	}

	@Override
	public void onReceiveDanaPushMessage(DanaPush.PushMsgInfo info) {
		
		Intent intent = new Intent("com.velravik.video.sdk.action.ACTION_PUSH");
		
		PushMsg msg = new PushMsg();
		// Types 2 and 3 skip the danaMsgBody fields, and type 2 is parsed from the JSON in
		// otherMsgBody into a share message; every other type copies its fields from danaMsgBody.
		if (info.msgType == 2 || info.msgType == 3) {
			if (info.msgType == 2) {
				Log.d("danapush", "velravikService msgType = " + info.msgType);
				String pushInfoStr = new String(info.otherMsgBody.bytes);
				try {
					JSONObject jObject = new JSONObject(pushInfoStr);
					msg.setPushStyle(info.msgType);
					
					ShareMessage shareMsg = new ShareMessage();
					JSONObject jMsgBody = jObject.getJSONObject("msg_body");
					shareMsg.setAction(
							ShareActionTypeNew.getShareMsgType(jMsgBody.getInt("action")));
					shareMsg.setDevice_id(jMsgBody.getString("device_id"));
					shareMsg.setDevice_name(jMsgBody.getString("device_name"));
					shareMsg.setReceiver_name(jMsgBody.getString("receiver_name"));
					shareMsg.setSender_id(jMsgBody.getString("sender_id"));
					shareMsg.setSender_name(jMsgBody.getString("sender_name"));
					
					PushMsg.PushMsgShareSub shareSub = msg.new PushMsgShareSub();
					shareSub.setCreate_time(jObject.getString("create_time"));
					shareSub.setMsg_id(jObject.getString("msg_id"));
					shareSub.setMsg_type(jObject.getInt("msg_type"));
					shareSub.setReceiver_id(jObject.getString("receiver_id"));
					shareSub.setShareMsgEntity(shareMsg);
					msg.setPushShareMsg(shareSub);
				} catch (JSONException e) {
					Log.d("danapush", "JSONException : " + e.getMessage());
					e.printStackTrace();
				}
			}
		} else {
			msg.setPushId(info.danaMsgBody.pushId);
			msg.setDeviceId(info.danaMsgBody.deviceId);
			msg.setAttPath(info.danaMsgBody.attPath);
			msg.setAttType(info.danaMsgBody.attType);
			msg.setAlarmLevel(AlarmLevel.getAlarmLevel(info.danaMsgBody.alarmLevel));
			msg.setChannel(info.danaMsgBody.channel);
			msg.setCreateTime(info.danaMsgBody.occurrenceTime);
			msg.setRecordStartTime(info.danaMsgBody.startTime);
			msg.setMsgBody(info.danaMsgBody.body);
			msg.setMsgType(PushMsgType.getMsgType(info.danaMsgBody.type));
			msg.setAlarmDeviceId(info.danaMsgBody.alarmRawDeviceId);
			msg.setPushStyle(info.msgType);
		}
		// Sent with a plain sendBroadcast, so any receiver registered for ACTION_PUSH gets the
		// PushMsg under this extra key.
		intent.putExtra("com.velravik.video.sdk.extra.EXTRA_PUSH_MSG", msg);
		sendBroadcast(intent);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DanaLog.d("VelravikService", "onStartCommand");

		// Alarm-driven restarts carry this extra; they only beat and check foreground state, and
		// never repeat the setup below.
		if (intent.getBooleanExtra(ACTION_HEART_BIT, false)) {
			heartBit(true);

			// 检查应用是否在前台运行
			checkAppRunningState();
			replaceRelyConnection();

			return START_REDELIVER_INTENT;
		}

		// A non-null session means setup already ran in this service instance, so another plain
		// start changes nothing.
		if (session != null) {
			return START_REDELIVER_INTENT;
		}
		sendTimes = 0;

		this.session = Velravik.getSession();

		// Setup needs an online session with both username and password; otherwise the service
		// stops itself without entering the foreground.
		if (session == null || session.getSessionState() != SessionState.ONLINE || TextUtils.isEmpty(session.getUsername())
				|| TextUtils.isEmpty(session.getPassword())) {
			stopSelf();
			DanaLog.w("Service stopSelf");
			return START_REDELIVER_INTENT;
		}

		// The foreground notification is shown before the push start, which then runs on a
		// background thread; setAppInfo is called here once, and heartBit's restart path relies on
		// that.
		startForeground(NOTIFICATION_ID, foregroundNotification());
		// 启动推送
		AsyncTask.execute(new Runnable() {

			@Override
			public void run() {
				DanaLog.v("DanaPush", "Service onStart:push start");
				DanaPush.setAppInfo(session.getAppType());
				DanaPush.start(VelravikService.this, INTERVAL);
			}
		});
		// Stopping each source before starting it also cancels an alarm left registered by an
		// earlier instance, so only one alarm and one timer run.
		stopWakeupAlarm();
		startWakeupAlarm();
		stopTimerTask();
		startTimerTask();
		
		return START_REDELIVER_INTENT;
	}

	/**
	 * The notification a foreground service must show (id 0 would leave the service in the
	 * background).
	 */
	private Notification foregroundNotification() {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
					getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_MIN));
			builder = new Notification.Builder(this, NOTIFICATION_CHANNEL);
		} else {
			builder = new Notification.Builder(this);
		}
		return builder.setSmallIcon(android.R.drawable.stat_notify_sync)
				.setContentTitle(getApplicationInfo().loadLabel(getPackageManager())).build();
	}

	private void startTimerTask() {
		// Runs on the Timer's own thread, first after INTERVAL and then every INTERVAL; its beats
		// are marked non-wakeup.
		task = new TimerTask() {
			@Override
			public void run() {
				heartBit(false);
			}
		};
		timer = new Timer();
		timer.scheduleAtFixedRate(task, INTERVAL, INTERVAL);
	}

	private void stopTimerTask() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}


	/**
	 * ELAPSED_REALTIME_WAKEUP fires even while the device sleeps, first INTERVAL from now and then
	 * every INTERVAL, each time delivering this intent to onStartCommand.
	 */
	private void startWakeupAlarm() {
		Intent intent = new Intent(this, VelravikService.class);
		intent.putExtra(ACTION_HEART_BIT, true);
		pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL,
				INTERVAL, pendingIntent);
	}

	private void stopWakeupAlarm() {
		if (pendingIntent == null) {
			// After the service is recreated the field is null, so the same component and request
			// code are looked up with FLAG_NO_CREATE; this yields the registered PendingIntent, or
			// null when there is none, and cancel only runs in the first case.
			Intent intent = new Intent(this, VelravikService.class);
			intent.putExtra(ACTION_HEART_BIT, true);
			pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_NO_CREATE);
		}
		if (alarmManager == null) {
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		}
		if (alarmManager != null && pendingIntent != null) {
			alarmManager.cancel(pendingIntent);
			alarmManager = null;
			pendingIntent = null;
		}
	}

	/**
	 * Called from the Timer thread and from the main thread via onStartCommand; it shares this
	 * monitor with checkAppRunningState.
	 */
	private synchronized void heartBit(boolean wakeup) {
		if (session == null || session.getSessionState() != SessionState.ONLINE) {
			stopSelf();
			return;
		}
		long curTime = SystemClock.elapsedRealtime();
		// Drops any beat within 19990 ms of the last accepted one. For example, if a beat is
		// accepted at 40000, an alarm at 40500 is dropped and a tick at 59995 passes; the 10 ms
		// slack lets a slightly early tick through.
		if (curTime - lastSendTime < (INTERVAL - 10)) {
			return;
		}
		acquireWakeLock();
		DanaLog.v("HeartBit",
				"SendHeartBit" + "----" + sendTimes + "---->"
						+ (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())) + " ("
						+ (wakeup ? "Wakeup" : "Ordinary") + ")");
		lastSendTime = curTime;
		// A running link is only asked to check its status; a stopped link is restarted on a
		// background thread when DanaPush.canAutoStart allows it.
		if (DanaPush.isStart()) {
			DanaLog.v("DanaPush", "service:checkstatus");
			DanaPush.checkStatus();
		} else {
			if (DanaPush.canAutoStart()) {
				AsyncTask.execute(new Runnable() {

					@Override
					public void run() {
						DanaLog.v("DanaPush", "service:start");
						// setAppInfo has been called before
						DanaPush.start(VelravikService.this, INTERVAL);
					}
				});
			}
		}
		releaseWakeLock();
	}

	private void acquireWakeLock() {
		// The lock is created on acquire and set to null on release, so acquire and release must
		// pair; an acquire while a lock is held does nothing.
		if (wakeLock == null) {
			PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, VelravikService.class.getName());
			wakeLock.acquire();
		}
	}

	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	//通过系统信息判断应用是否在前台运行，后台累计时长超过阈值时断开所有设备连接
	private synchronized void checkAppRunningState() {
		// Only alarm beats call this, so each background call counts as one INTERVAL; once over
		// the threshold the counter resets even when no connection was open.
		isAppRuningInForeground = SystemUtil.isAppRuningInForeground(getApplicationContext());

		if (!isAppRuningInForeground) {
			backgroundTime += INTERVAL;
			DanaLog.d("VelravikService", "app is in background and backgroundTime is " + backgroundTime);

			if (backgroundTime > BACKGROUND_CRITICAL_TIME) {
				if (DanaDevSession.getConnectCount() > 0) {
					acquireWakeLock();
					DanaDevSession.destoryAllConnect();
					releaseWakeLock();
					DanaLog.d("VelravikService", "app is long time in background and destory connections");
				}
				backgroundTime = 0;
			}
		} else {
			//应用处于前台，后台累计时间清零
			backgroundTime = 0;

			DanaLog.d("VelravikService", "app is in foreground");
		}
	}

	private synchronized void replaceRelyConnection() {
	}
}
