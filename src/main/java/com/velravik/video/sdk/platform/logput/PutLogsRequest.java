/*
 * Builds a single signed PutLogs command describing one log event. The constructor stamps the time
 * in seconds and signs the cmd, request id, time and secret with MD5. It then fills one Body with
 * the caller's data on top of defaults gathered from the session, app package, network and Build.
 */
package com.velravik.video.sdk.platform.logput;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.DeviceUtil;
import com.velravik.video.sdk.utils.MD5Util;
import com.velravik.video.sdk.utils.NetWorkUtil;
import com.velravik.video.sdk.utils.TelephonyUtil;

import java.util.ArrayList;
import java.util.List;

public class PutLogsRequest {

	private int request_id;
	/**
	 * This fixed command name is what gets signed; the cmd constructor argument goes only into the
	 * Body.
	 */
	public String cmd = "PutLogs";

	private int dana_time;
	private String signature;
	private String signature_method;
	private String access_key;

	//每次logRequest请求只有一个logbody
	private List<Body> body = new ArrayList<>();

	private final static String ACCESS_KEY = "YOUR_ACCESS_KEY";
	private final static String ACCESS_SECRET = "YOUR_ACCESS_SECRET";
	private static final String SIGNATURE_METHOD_MD5 = "md5";

	public PutLogsRequest(int request_id
			, DanaLogSave.LogLevel logLevel
			, DanaLogSave.LogType logType
			, String device_id
			, String cmd
			, int code
			, String detail){
		this.request_id = request_id;
		// This is seconds since the epoch, truncated to int; genereBaseLogBody stamps log_time the
		// same way with its own clock read.
		this.dana_time = (int) (System.currentTimeMillis() / 1000);
		// Example: request id 7 and time 1000 sign the string "PutLogs71000" followed by the
		// secret, since the ints are appended as decimal text.
		this.signature = getSignature(SIGNATURE_METHOD_MD5, this.cmd + this.request_id + this.dana_time + ACCESS_SECRET);
		this.signature_method = SIGNATURE_METHOD_MD5;
		this.access_key = ACCESS_KEY;

		Body body = genereBaseLogBody();
		body.device_id = device_id;
		body.cmd = cmd;
		body.code = code;
		body.detail = detail;
		body.log_level = logLevel.getLevel();
		body.log_type = logType.getType();
		//set self intranet ip
		body.intranet_ip = NetWorkUtil.getPhoneIp();
		this.body.add(body);
	}

	public class Body {
		private int log_time;
		private String user_name;
		private String device_id;
		private String log_level;
		private int log_type;
		private String cmd;
		private int code;
		private String detail;
		private String app_name;
		private int app_type;
		private int app_ver_id;
		private String app_ver;
		private String net_type;
		private String net_quality;
		private String net_operator;
		private String intranet_ip;
		private String client_band;
		private String client_model;
		private int client_os_type;
		private int client_os_byte;
		private String client_os_ver;
	}

	public class LogBody {
	}

	/**
	 * Only "md5" yields a hash; any other method name returns an empty string.
	 */
	private String getSignature(String signMethod,String content){
		String signature = "";
		if(SIGNATURE_METHOD_MD5.equals(signMethod)){
			signature = MD5Util.MD5Hash(content);
		}
		return signature;
	}

	/**
	 * Collects device and app facts for a Body. Without a Context every app and network field
	 * falls back to empty or zero; user_name is empty when there is no session or no username.
	 */
	private Body genereBaseLogBody(){
		Body log = new Body();
		log.log_time = (int) (System.currentTimeMillis() / 1000);
		if(Session.getSession() == null || Session.getSession().getUsername() == null){
			log.user_name = "" ;
		}else{
			log.user_name = Session.getSession().getUsername();
		}
		Context context = Velravik.getContext();
		if(context != null){
			log.app_name = (String) context.getPackageManager().getApplicationLabel(
					context.getApplicationInfo());
			// app_type is 3 when DeviceUtil.isPad says tablet, else 2, and 0 when there is no
			// Context.
			if (DeviceUtil.isPad(context)) {
				log.app_type = 3;
			} else {
				log.app_type = 2;
			}
			PackageInfo packageInfo = null;
			try {
				packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				log.app_ver_id = packageInfo.versionCode;
				log.app_ver = packageInfo.versionName;
				log.net_operator = TelephonyUtil.getSimOperatorName(context);
				log.net_type = NetWorkUtil.getConnectedNetInfo(context);
				// net_quality is read only on WIFI; any other connection type sends an empty
				// string.
				if ("WIFI".equals(log.net_type)) {
					log.net_quality = NetWorkUtil.getWifiNetQuality(context);
				} else {
					log.net_quality = "";
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				log.app_ver_id = 0;
				log.app_ver = "";
				log.net_operator = "";
				log.net_type = "";
				log.net_quality = "";
			}
		}else {
			log.app_name = "";
			log.app_type = 0;
			log.app_ver_id = 0;
			log.app_ver = "";
			log.net_operator = "";
			log.net_type = "";
			log.net_quality = "";
		}
		log.client_band = Build.BRAND;
		log.client_model = Build.MODEL;
		log.client_os_type = 3;
		log.client_os_byte = 0;
		log.client_os_ver = Build.VERSION.RELEASE;
		return log;
	}

}
