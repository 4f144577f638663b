package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.WifiInfo;

/**
 * 获取当前WIFI索引结果
 * 
 *
 */
public class GetWifiInfoResult extends DeviceResult {

	/**
	 * 新建一个当前WIFI索引结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetWifiInfoResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so the command is always getWifiInfo.
		reqCmd = DeviceCmd.getWifiInfo;
	}

	/**
	 * wifi索引
	 */
	private WifiInfo wifiInfo;

	/**
	 * 创建一个当前WIFI索引结果
	 * 
	 * @param requestId 请求id
	 * @param wifiInfo 当前WIFI索引结果信息
	 */
	public GetWifiInfoResult(int requestId, WifiInfo wifiInfo) {
		this(requestId);
		this.wifiInfo = wifiInfo;
	}

	/**
	 * 返回当前WIFI索引结果信息
	 * 
	 */
	public WifiInfo getWifiInfo() {
		// Null when built with only a request id.
		return wifiInfo;
	}

}
