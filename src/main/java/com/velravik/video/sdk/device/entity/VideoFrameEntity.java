/*
 * Holds one video frame's device id, channel, format, timestamp, key-frame flag and payload bytes.
 * VideoFrameCache builds these frames and reads the key-frame flag and the data length to decide
 * which frames to trim.
 */
package com.velravik.video.sdk.device.entity;

/**
 * 视频帧
 */
public class VideoFrameEntity {
	private String deviceId;
	private int channel;
	private int format;
	private long timeStamp;
	private boolean isKeyFrame;
	/**
	 * Stored by reference; setData does not copy the array.
	 */
	private byte[] data;

	public int getChannel() {
		return channel;
	}

	public byte[] getData() {
		return data;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public int getFormat() {
		return format;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public boolean isKeyFrame() {
		return isKeyFrame;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	public void setKeyFrame(boolean isKeyFrame) {
		this.isKeyFrame = isKeyFrame;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
	
	@Override
	public String toString() {
		// Reads data.length, so it expects data to have been set.
		return "[isKeyframe = " + isKeyFrame + "; datasize = " + data.length + "]";
	}
}
