/*
 * Echoes a push registration: device ids, mobile UUID, token and platform. platform starts as
 * "android" and keeps that value unless the reply sets it.
 */
package com.talbetra.switchmateapp.data.remote.response;

import java.util.List;

public class PushNotificationResponse {

	private List<String> deviceId;
	private String mobileUUID;
	private String pushToken;
	private String platform = "android";

	public List<String> getDeviceId() {
		return deviceId;
	}

	public String getMobileUUID() {
		return mobileUUID;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPushToken() {
		return pushToken;
	}


}
