/*
 * Holds the channel number and quality value for a requestVideoQuality request. It has a single
 * constructor, so every field is set at creation.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * 视频质量
 * 
 *
 */
public class RequestVideoQualityResult extends DeviceResult {

	public RequestVideoQualityResult(int requestId, int channel, int videoQuality) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.requestVideoQuality;
		// Both ints are stored as passed, with no range check. A channel of 2 and a quality of 1
		// read back as 2 and 1.
		this.videoQuality = videoQuality;
		this.channel = channel;
	}

	/**
	 * 通道
	 */
	private int channel;

	/**
	 * 视频质量
	 */
	private int videoQuality;

	/**
	 * 获取通道号
	 * 
	 */
	public int getChannelNo() {
		return channel;
	}

	/**
	 * 获取视频质量
	 * 
	 */
	public int getVideoQuality() {
		return videoQuality;
	}
}
