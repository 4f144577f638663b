/*
 * Base holder for request results. Subclass constructors fill both protected fields, and callers
 * read them through the getters.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * 设备请求结果父类
 *
 */
public class DeviceResult {

	/**
	 * Stays 0 unless a subclass constructor assigns it.
	 */
	protected int requestId;

	protected DeviceCmd reqCmd;

	/**
	 * 此次请求对应的命令
	 * 
	 */
	public DeviceCmd getRequestCommand() {
		return reqCmd;
	}

	/**
	 * 请求编号
	 * 
	 */
	public int getRequestId() {
		return requestId;
	}

}
