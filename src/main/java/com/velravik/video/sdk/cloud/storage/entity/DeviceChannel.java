/*
 * Serializable pair of a device id and a channel number.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.io.Serializable;

public class DeviceChannel implements Serializable {
	protected String deviceId;
	protected int channel;
	/**
	 * Delegates to the two-argument constructor with channel 1, so a device given without a
	 * channel is taken as channel 1.
	 */
	public DeviceChannel(String deviceId){
		this(deviceId, 1);
	}

	public int getChannel() {
		return channel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public DeviceChannel(String deviceId, int channel){
		this.deviceId = deviceId;
		this.channel = channel;
	}
}
