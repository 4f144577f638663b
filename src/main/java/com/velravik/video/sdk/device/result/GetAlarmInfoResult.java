package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.AlarmInfo;

/**
 * 获取报警信息结果
 * 
 *
 */
public class GetAlarmInfoResult extends DeviceResult {

	/**
	 * 新建一个获取报警信息结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetAlarmInfoResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so the command is always getAlarmInfo.
		reqCmd = DeviceCmd.getAlarmInfo;
	}

	/**
	 * 报警信息
	 */
	private AlarmInfo alarmInfo;

	/**
	 * 创建一个报警信息
	 * 
	 * @param requestId 请求id
	 * @param alarmInfo 报警信息
	 */
	public GetAlarmInfoResult(int requestId, AlarmInfo alarmInfo) {
		this(requestId);
		this.alarmInfo = alarmInfo;
	}

	/**
	 * 返回报警信息
	 * 
	 */
	public AlarmInfo getAlarmInfo() {
		// Null when built with only a request id.
		return alarmInfo;
	}

}
