/*
 * Carries the device details answered for a getDeviceDetails request. The two-argument constructor
 * chains to the one-argument one, which sets the id and command tag.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DeviceDetails;

/**
 * 获取设备信息的结果类
 * 
 *
 */
public class GetDeviceDetailsResult extends DeviceResult {

	/**
	 * 新建一个获取设备结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetDeviceDetailsResult(int requestId) {
		this.requestId = requestId;
		// Set on both creation paths, since the other constructor calls this one first.
		reqCmd = DeviceCmd.getDeviceDetails;
	}

	/**
	 * 设备信息
	 */
	private DeviceDetails details;

	/**
	 * 创建一个获取设备结果
	 * 
	 * @param requestId 请求id
	 * @param details 设备信息
	 */
	public GetDeviceDetailsResult(int requestId, DeviceDetails details) {
		this(requestId);
		this.details = details;
	}

	/**
	 * 返回获取设备信息结果
	 * 
	 */
	public DeviceDetails getDeviceDetails() {
		// Null when the instance was built with only a request id.
		return details;
	}

}
