/*
 * Carries the single device found by a searchSpecialLanDevice request. The two-argument
 * constructor chains to the one-argument one, then stores the device.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.LanDevice;

/**
 * 精确查找同一路由下设备结果
 * 
 *
 */
public class SearchSpecialLanDeviceResult extends DeviceResult {

	/**
	 * 新建一个精确查找同一路由下设备结果
	 * 
	 * @param requestId 请求id
	 */
	public SearchSpecialLanDeviceResult(int requestId) {
		this.requestId = requestId;
		// Set on both creation paths because of the constructor chaining.
		reqCmd = DeviceCmd.searchSpecialLanDevice;
	}

	/**
	 * 设备
	 */
	private LanDevice device;

	/**
	 * 创建一个精确查找同一路由下设备结果
	 * 
	 * @param requestId 请求id
	 * @param device 设备
	 */
	public SearchSpecialLanDeviceResult(int requestId, LanDevice device) {
		this(requestId);
		this.device = device;
	}

	/**
	 * 获取精确查找同一路由下设备结果
	 */
	public LanDevice getLanDevice() {
		// Null when the instance was built with only a request id.
		return device;
	}
}
