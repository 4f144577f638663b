/*
 * Mutable holder for one device channel's cloud storage details: device id, channel, alias, device
 * type, online and cloud storage flags, product type and a picture URL. Each field is written by a
 * plain setter and read back by a getter, with no checks and no derived values.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.CloudProductType;
import com.velravik.video.sdk.platform.constant.DeviceType;

public class CloudDeviceInfo {
	private String alias;
	/**
	 * Any int is accepted, and an unset channel reads as 0.
	 */
	private int channel;
	private CloudProductType cloudProductType;
	private String deviceId;
	private DeviceType deviceType;
	/**
	 * The getters are isOnline and isOpenCloudStorage but the setters are setIsOnline and
	 * setIsOpenCloudStorage, so read and write names differ.
	 */
	private boolean isOnline;
	private boolean isOpenCloudStorage;
	private boolean isSupport;
	private String picUrl;

	public String getAlias() {
		return alias;
	}

	public int getChannel() {
		return channel;
	}

	public CloudProductType getCloudProductType() {
		return cloudProductType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}


	public String getPicUrl() {
		return picUrl;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public boolean isOpenCloudStorage() {
		return isOpenCloudStorage;
	}

	public boolean isSupport() {
		return isSupport;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setCloudProductType(CloudProductType cloudProductType) {
		this.cloudProductType = cloudProductType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}


	public void setIsOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setIsOpenCloudStorage(boolean isOpenCloudStorage) {
		this.isOpenCloudStorage = isOpenCloudStorage;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSupport(boolean isSupport) {
		this.isSupport = isSupport;
	}
}
