/*
 * Carries the motion-detection settings answered for a ringGetMotionDetect request. The two
 * constructors set the id and command independently, so a change to one must be repeated in the
 * other.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.MotionDetectInfo;

/**
 * 获取移动侦测功能启用状态，移动侦测灵敏度结果
 * 
 *
 */
public class RingGetMotionDetectResult extends DeviceResult {

	/**
	 * 新建一个移动侦测功能启用状态，移动侦测灵敏度结果实例
	 * 
	 * @param requestId 请求id
	 */
	public RingGetMotionDetectResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringGetMotionDetect;
	}

	/**
	 * 移动侦测信息
	 */
	private MotionDetectInfo info;

	/**
	 * 创建一个移动侦测信息
	 * 
	 * @param requestId 请求id
	 * @param info 移动侦测信息
	 */
	public RingGetMotionDetectResult(int requestId, MotionDetectInfo info) {
		// Does not chain to the one-argument constructor. The id and command are assigned again
		// here and must stay in step with it.
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringGetMotionDetect;
		this.info = info;
	}

	/**
	 * 返回移动侦测信息
	 * 
	 */
	public MotionDetectInfo getMotionDetectInfo() {
		// Null when the instance was built with only a request id.
		return info;
	}
}
