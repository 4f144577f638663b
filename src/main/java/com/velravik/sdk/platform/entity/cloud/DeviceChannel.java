/*
 * Serializable pairing of a device id with a channel number; both can be changed after
 * construction.
 */
package com.velravik.sdk.platform.entity.cloud;

import java.io.Serializable;

public class DeviceChannel implements Serializable {

	protected int channel;
	protected String deviceId;

	/**
	 * Defaults the channel to 1 by delegating to the two-argument constructor, so
	 * DeviceChannel("d1") holds channel 1.
	 */
	public DeviceChannel(String deviceId) {
		this(deviceId, 1);
	}

	public int getChannel() {
		return this.channel;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public DeviceChannel(String deviceId, int channel) {
		this.deviceId = deviceId;
		this.channel = channel;
	}
}
