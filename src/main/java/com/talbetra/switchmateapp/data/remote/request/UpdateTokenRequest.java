/*
 * Pairs an app id with a registration token, sent under the autoId and registrationToken keys.
 */
package com.talbetra.switchmateapp.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class UpdateTokenRequest {
	@SerializedName("autoId")
	private String appUID;
	@SerializedName("registrationToken")
	private String fcmToken;

	public UpdateTokenRequest(String appUID, String fcmToken) {
		this.appUID = appUID;
		this.fcmToken = fcmToken;
	}
}
