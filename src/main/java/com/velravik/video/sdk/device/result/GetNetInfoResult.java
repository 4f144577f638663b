package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.NetInfo;

/**
 * 获取网络信息的结果类
 *
 */
public class GetNetInfoResult extends DeviceResult {

	/**
	 * 新建一个获取网络信息结果实例
	 *
	 * @param requestId 请求id
	 */
	public GetNetInfoResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so the command is always getNetInfo.
		reqCmd = DeviceCmd.getNetInfo;
	}

	/**
	 * 网络信息
	 */
	private NetInfo netInfo;

	/**
	 * 创建一个获取网络信息结果
	 *
	 * @param requestId 请求id
	 * @param netInfo 网络信息
	 */
	public GetNetInfoResult(int requestId, NetInfo netInfo) {
		this(requestId);
		this.netInfo = netInfo;
	}

	/**
	 * 返回获取网络信息结果
	 *
	 */
	public NetInfo getNetInfo() {
		// Null when built with only a request id.
		return netInfo;
	}

}
