/*
 * Carries the camera orientation answered for a getOrientation request. The two-argument
 * constructor reuses the one-argument one for the id and command, then stores the value.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.constant.Orientation;

/**
 * 获取摄像头旋转角度的结果类
 * 
 *
 */
public class GetOrientaionResult extends DeviceResult {

	/**
	 * 新建一个获取摄像头旋转角度结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetOrientaionResult(int requestId) {
		this.requestId = requestId;
		// The class name is spelled differently from the command constant it sets; code relies on
		// the constant, not the name.
		reqCmd = DeviceCmd.getOrientation;
	}

	/**
	 * 摄像头旋转角度
	 */
	private Orientation orientaion;

	/**
	 * 创建一个摄像头旋转角度结果
	 * 
	 * @param requestId 请求id
	 * @param orientaion 摄像头旋转角度
	 */
	public GetOrientaionResult(int requestId, Orientation orientaion) {
		this(requestId);
		this.orientaion = orientaion;
	}

	/**
	 * 返回获取摄像头旋转角度结果
	 * 
	 */
	public Orientation getOrientation() {
		// Null when no orientation was supplied at construction.
		return orientaion;
	}

}
