/*
 * Records the user id tied to a startTalkBack request. The two constructors each assign the id and
 * command instead of chaining, so edits must cover both.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * 开启对讲结果类
 * 
 *
 */
public class StartTalkBackResult extends DeviceResult {

	/**
	 * 新建一个开启对讲结果实例
	 * 
	 * @param requestId 请求id
	 */
	public StartTalkBackResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.startTalkBack;
	}

	/**
	 * 操作的用户id
	 */
	private String operatingUserId;

	/**
	 * 创建一个开启对讲结果
	 * 
	 * @param requestId 请求id
	 * @param operatingUserId 操作的用户id
	 */
	public StartTalkBackResult(int requestId, String operatingUserId) {
		this.requestId = requestId;
		// Same constant as the one-argument constructor. The two must stay in step.
		reqCmd = DeviceCmd.startTalkBack;
		this.operatingUserId = operatingUserId;
	}

	/**
	 * 返回操作的用户id
	 * 
	 */
	public String getOperatingUserId() {
		// Null for instances built with only a request id.
		return operatingUserId;
	}
}
