/*
 * Serializable value object describing one cloud recording segment of a device channel: its start
 * time, length and record type. toString prints all five fields for logging.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.platform.constant.CloudRecordType;

import java.io.Serializable;

public class CloudRecord implements Serializable {
	protected int channel;
	protected String deviceId;
	/**
	 * Length and start time are raw longs, and no unit conversion or check happens here.
	 */
	protected long length;
	protected long startTime;
	/**
	 * Protected fields let subclasses set values directly, bypassing the setters.
	 */
	protected CloudRecordType type;

	public int getChannel() {
		return channel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public long getLength() {
		return length;
	}

	public long getStartTime() {
		return startTime;
	}

	public CloudRecordType getType() {
		return type;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setType(CloudRecordType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "CloudRecord [deviceId=" + deviceId + ", channel=" + channel + ", startTime=" + startTime
				+ ", length=" + length + ", type=" + type + "]";
	}
}
