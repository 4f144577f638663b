/*
 * Maps a device-info reply: a success flag plus a map of device records, each with ids, friendly
 * names, location, type and BLE firmware and MAC.
 */
package com.talbetra.switchmateapp.data.remote.response;

import java.util.Map;

public class DevicesInfoResponse {
	private Map<String, DeviceInfo> data;
	private boolean success;

	/**
	 * Returns the map as held, or null when the reply had no data field.
	 */
	public Map<String, DeviceInfo> getDevicesInfo() {
		return data;
	}

	public boolean isSuccess() {
		return success;
	}

	/**
	 * Static, so Gson can create it without an enclosing instance. Any field absent from the reply
	 * reads as null.
	 */
	public static class DeviceInfo {
		private String bleFiremwareVersion;
		private String bleMac;
		private String deviceFriendlyName;
		private String deviceFriendlyName2;
		private String deviceId;
		private String deviceLocationName;
		private String serialNumber;
		private String type;

		public String getBleFiremwareVersion() {
			return bleFiremwareVersion;
		}

		public String getBleMac() {
			return bleMac;
		}

		public String getDeviceFriendlyName() {
			return deviceFriendlyName;
		}

		public String getDeviceFriendlyName2() {
			return deviceFriendlyName2;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public String getDeviceLocationName() {
			return deviceLocationName;
		}

		public String getSerialNumber() {
			return serialNumber;
		}

		public String getType() {
			return type;
		}
	}
}
