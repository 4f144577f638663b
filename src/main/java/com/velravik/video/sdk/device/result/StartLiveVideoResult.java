/*
 * Holds the result of a startLiveVideo request in one of two shapes: either native video details
 * or an operating user id. Each constructor fills only its own field, so the other getter returns
 * null. Callers must know which constructor built the instance.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * 开启视频(或音视频)的结果类
 * 
 *
 */
public class StartLiveVideoResult extends DeviceResult {

	/**
	 * 新建一个开启视频结果实例
	 * 
	 * @param requestId 请求id
	 * @param videoInfo 视频信息
	 */
	public StartLiveVideoResult(int requestId, DanaDevSession.VideoInfo videoInfo) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.startLiveVideo;
		// operatingUserId is left null on this path.
		this.videoInfo = videoInfo;
	}

	/**
	 * 操作的用户id
	 */
	private String operatingUserId;

	/**
	 * 视频信息
	 */
	private DanaDevSession.VideoInfo videoInfo;

	/**
	 * 获取视频的关键信息
	 */
	public DanaDevSession.VideoInfo getVideoInfo() {
		return videoInfo;
	}

	/**
	 * 创建一个开启视频结果
	 * 
	 * @param requestId 请求id
	 * @param operatingUserId 操作的用户id
	 */
	public StartLiveVideoResult(int requestId, String operatingUserId) {
		// videoInfo is left null on this path. Both constructors assign the id and command
		// themselves, so keep the two constants the same.
		this.requestId = requestId;
		reqCmd = DeviceCmd.startLiveVideo;
		this.operatingUserId = operatingUserId;
	}

	/**
	 * 返回操作的用户id
	 * 
	 */
	public String getOperatingUserId() {
		return operatingUserId;
	}
}
