/*
 * Builds a Wi-Fi OTA action for one device, and the normalised id doubles as the serial number.
 */
package com.talbetra.switchmateapp.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class RequestWifiOtaRequest {

	@SerializedName("deviceId")
	String deviceId;

	@SerializedName("serialNumber")
	String serialNumber;

	@SerializedName("action")
	String action;

	@SerializedName("version")
	String version;

	public RequestWifiOtaRequest(String deviceId, String version) {
		// Strips colons and lowercases, so "AA:BB:CC" becomes "aabbcc". A null id throws
		// NullPointerException.
		this.deviceId = deviceId.replaceAll(":", "").toLowerCase();
		this.serialNumber = this.deviceId;
		this.action = "OtaWifi";
		// Adds a prefix, so "1.2" is sent as "AM-1.2".
		this.version = "AM-" + version;
	}
}
