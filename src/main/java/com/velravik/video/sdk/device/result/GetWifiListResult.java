/*
 * Carries the WiFi list answered for a getWifiList request. The two-argument constructor chains to
 * the one-argument one for the id and command tag, then stores the list as given.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.WifiInfo;

import java.util.List;

/**
 * 获取WIFI列表结果
 * 
 *
 */
public class GetWifiListResult extends DeviceResult {

	/**
	 * 新建一个WIFI列表结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetWifiListResult(int requestId) {
		this.requestId = requestId;
		// Set on both creation paths because of the constructor chaining.
		reqCmd = DeviceCmd.getWifiList;
	}

	/**
	 * wifi列表
	 */
	private List<WifiInfo> wifiList;

	/**
	 * 创建一个WIFI列表结果
	 * 
	 * @param requestId 请求id
	 * @param wifiList wifi列表
	 */
	public GetWifiListResult(int requestId, List<WifiInfo> wifiList) {
		this(requestId);
		this.wifiList = wifiList;
	}

	/**
	 * 返回WIFI列表结果信息
	 * 
	 */
	public List<WifiInfo> getWifiList() {
		// Returns the stored reference itself. It is null if the list was never supplied.
		return wifiList;
	}

}
