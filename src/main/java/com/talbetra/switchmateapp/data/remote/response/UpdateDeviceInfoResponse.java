/*
 * Result of a device-info update: a success flag plus the stored record, including the list of app
 * UUIDs linked to the device.
 */
package com.talbetra.switchmateapp.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateDeviceInfoResponse {
	private boolean success;
	/**
	 * Null when the reply carries no data field, so check isSuccess or null before reading it.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public boolean isSuccess() {
		return success;
	}

	public static class Data {
		private String bleFiremwareVersion;
		private String bleMac;
		private String deviceFriendlyName;
		private String deviceId;
		private String deviceLocationName;
		private String serialNumber;
		private String type;
		/**
		 * Arrives under the capitalised AppUUID key, unlike the appUUID key that
		 * UpdateDeviceInfoRequest sends.
		 */
		@SerializedName("AppUUID")
		private List<String> appUuids;

		public List<String> getAppUuids() {
			return appUuids;
		}

		public String getBleFiremwareVersion() {
			return bleFiremwareVersion;
		}

		public String getBleMac() {
			return bleMac;
		}

		public String getDeviceFriendlyName() {
			return deviceFriendlyName;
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
