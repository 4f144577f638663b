package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.ColorInfo;

/**
 * 获取色彩和亮度的结果类
 * 
 *
 */
public class GetColorInfoResult extends DeviceResult {

	/**
	 * 新建一个获取色彩和亮度结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetColorInfoResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so the command is always getColorInfo.
		reqCmd = DeviceCmd.getColorInfo;
	}

	/**
	 * 色彩和亮度
	 */
	private ColorInfo colorInfo;

	/**
	 * 创建一个色彩和亮度
	 * 
	 * @param requestId 请求id
	 * @param colorInfo 色彩和亮度
	 */
	public GetColorInfoResult(int requestId, ColorInfo colorInfo) {
		this(requestId);
		this.colorInfo = colorInfo;
	}

	/**
	 * 返回色彩和亮度
	 * 
	 */
	public ColorInfo getColorInfo() {
		// Null when built with only a request id.
		return colorInfo;
	}

}
