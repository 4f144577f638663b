/*
 * Serializable pairing of a device channel with its cloud state. The device id and channel are set
 * at construction and their setters are protected, while the state can be replaced by any caller
 * through setCloudState.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.platform.constant.CloudState;

import java.io.Serializable;

public class CloudStateInfo  implements Serializable {
	protected String deviceId;
	protected int channel;
	protected CloudState state;

	/**
	 * Leaves state null until setCloudState is called or the three-argument constructor is used.
	 */
	public CloudStateInfo(String deviceId, int channel){
		this.deviceId = deviceId;
		this.channel = channel;
	}

	public int getChannel() {
		return channel;
	}

	public CloudState getCloudState() {
		return state;
	}

	public String getDeviceId() {
		return deviceId;
	}

	protected void setChannel(int channel) {
		this.channel = channel;
	}

	public void setCloudState(CloudState state) {
		this.state = state;
	}

	protected void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public CloudStateInfo(String deviceId, int channel , CloudState state){
		this.deviceId = deviceId;
		this.channel = channel;
		this.state = state;
	}
}
