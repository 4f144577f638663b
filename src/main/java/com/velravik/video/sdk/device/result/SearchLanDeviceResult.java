/*
 * Carries the devices found by a searchLanDevice request. The two-argument constructor chains to
 * the one-argument one for the id and command, then stores the list as given.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.LanDevice;

import java.util.List;

/**
 * 搜索同一局域网下面的设备结果类
 * 
 *
 */
public class SearchLanDeviceResult extends DeviceResult {

	/**
	 * 同一路由下设备列表
	 */
	private List<LanDevice> list;

	/**
	 * 新建一个搜索同一局域网下面的设备结果实例
	 * 
	 * @param requestId 请求id
	 */
	public SearchLanDeviceResult(int requestId) {
		this.requestId = requestId;
		// Both creation paths reach this line, so the command tag is always searchLanDevice.
		reqCmd = DeviceCmd.searchLanDevice;
	}

	/**
	 * 创建一个搜索同一局域网下面的设备结果
	 * 
	 * @param requestId 请求id
	 * @param list 同一路由下设备列表
	 */
	public SearchLanDeviceResult(int requestId, List<LanDevice> list) {
		this(requestId);
		this.list = list;
	}

	/**
	 * 获取局域网下同一路由下设备列表
	 */
	public List<LanDevice> getLanDeviceList() {
		// Returns the stored reference, not a copy. It is null when no list was passed in.
		return list;
	}
}
