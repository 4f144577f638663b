/*
 * Registers a push token and mobile UUID for a list of device ids, with the platform fixed to
 * "android".
 */
package com.talbetra.switchmateapp.data.remote.request;

import java.util.List;

public class PushNotificationRequest {

	private List<String> deviceId;
	private String mobileUUID;
	private String pushToken;
	private String platform = "android";

	/**
	 * The argument order is token, UUID, ids, and the list is stored as passed.
	 */
	public PushNotificationRequest(String pushToken, String mobileUUID, List<String> deviceId) {
		this.pushToken = pushToken;
		this.mobileUUID = mobileUUID;
		this.deviceId = deviceId;
	}
}
