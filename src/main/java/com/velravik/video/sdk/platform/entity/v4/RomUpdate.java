/*
 * Reports one device's update result as two separate flags, one for wifi and one for the ROM, and
 * both are false until set.
 */
package com.velravik.video.sdk.platform.entity.v4;

/**
 * Unlike the other beans here, it does not implement Serializable.
 */
public class RomUpdate {

	private String deviceId;
	private boolean isWifiUpdateSuccess;
	private boolean isRomUpdateSuccess;

	public String getDeviceId() {
		return deviceId;
	}

	public boolean isRomUpdateSuccess() {
		return isRomUpdateSuccess;
	}

	public boolean isWifiUpdateSuccess() {
		return isWifiUpdateSuccess;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setRomUpdateSuccess(boolean isRomUpdateSuccess) {
		this.isRomUpdateSuccess = isRomUpdateSuccess;
	}

	public void setWifiUpdateSuccess(boolean isWifiUpdateSuccess) {
		this.isWifiUpdateSuccess = isWifiUpdateSuccess;
	}

	/**
	 * Prints the device id and both flags; a null deviceId shows as null.
	 */
	@Override
	public String toString() {
		return "RomUpdate [ deviceId= " + deviceId + " , isWifiUpdateSuccess="
				+ isWifiUpdateSuccess + ", isRomUpdateSuccess="
				+ isRomUpdateSuccess + "]";
	}
}
