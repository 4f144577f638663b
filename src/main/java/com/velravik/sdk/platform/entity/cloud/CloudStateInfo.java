/*
 * Serializable record of the cloud storage state of one device channel. The device id and channel
 * are set through the constructors, and their setters are protected, while the state can be
 * replaced through a public setter.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.video.sdk.platform.constant.CloudState;

import java.io.Serializable;

/**
 * 设备通道的云存储状态
 */
public class CloudStateInfo implements Serializable{
	protected String deviceId;
	protected int channel;
	protected CloudState state;

	/**
	 * Leaves state null until setCloudState is called, so getCloudState may return null.
	 */
	public CloudStateInfo(String deviceId, int channel) {
		this.deviceId = deviceId;
		this.channel = channel;
	}

	public int getChannel() {
		return this.channel;
	}

	public CloudState getCloudState() {
		return this.state;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	protected void setChannel(int channel) {
		this.channel = channel;
	}

	public void setCloudState(CloudState cloudState) {
		this.state = cloudState;
	}

	protected void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public CloudStateInfo(String deviceId, int channel, CloudState cloudState) {
		this.deviceId = deviceId;
		this.channel = channel;
		this.state = cloudState;
	}
}
