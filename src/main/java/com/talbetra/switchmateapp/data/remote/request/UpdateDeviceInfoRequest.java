/*
 * Mutable body for updating one device's stored info. Callers set only the fields they change, and
 * unset fields stay null, which Gson by default leaves out of the JSON. The appUUID and
 * removeAppUUID keys let a single request add one app UUID to the device or remove one from it.
 */
package com.talbetra.switchmateapp.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class UpdateDeviceInfoRequest {
	@SerializedName("appUUID")
	private String appUuids;
	@SerializedName("removeAppUUID")
	private String removeAppUuid;
	/**
	 * Fields without SerializedName use their own names as JSON keys, so renaming any of these
	 * fields changes what is sent.
	 */
	private String bleFiremwareVersion;
	private String bleMac;
	private String deviceFriendlyName;
	private String deviceFriendlyName2;
	private String deviceId;
	private String deviceLocationName;
	private String serialNumber;
	private String type;

	public void setAppUuidToAdd(String appUuids) {
		this.appUuids = appUuids;
	}

	public void setAppUuidToRemove(String removeAppUuid) {
		this.removeAppUuid = removeAppUuid;
	}

	public void setBleFiremwareVersion(String bleFiremwareVersion) {
		this.bleFiremwareVersion = bleFiremwareVersion;
	}

	public void setBleMac(String bleMac) {
		this.bleMac = bleMac;
	}

	/**
	 * Writes the deviceFriendlyName field, sent under that key.
	 */
	public void setDeviceFriendlyName1(String deviceFriendlyName) {
		this.deviceFriendlyName = deviceFriendlyName;
	}

	public void setDeviceFriendlyName2(String deviceFriendlyName2) {
		this.deviceFriendlyName2 = deviceFriendlyName2;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceLocationName(String deviceLocationName) {
		this.deviceLocationName = deviceLocationName;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setType(String type) {
		this.type = type;
	}

}
