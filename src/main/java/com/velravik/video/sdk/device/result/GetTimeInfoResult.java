package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.TimeInfo;

/**
 * 获取时间信息结果
 * 
 *
 */
public class GetTimeInfoResult extends DeviceResult {

	/**
	 * 新建一个获取时间信息结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetTimeInfoResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so the command is always getTimeInfo.
		reqCmd = DeviceCmd.getTimeInfo;
	}

	/**
	 * 时间信息
	 */
	private TimeInfo timeInfo;

	/**
	 * 创建一个时间信息结果
	 * 
	 * @param requestId 请求id
	 * @param timeInfo 时间信息
	 */
	public GetTimeInfoResult(int requestId, TimeInfo timeInfo) {
		this(requestId);
		this.timeInfo = timeInfo;
	}

	/**
	 * 返回获取时间信息
	 * 
	 */
	public TimeInfo getTimeInfo() {
		// Null when built with only a request id.
		return timeInfo;
	}

}
