/*
 * Carries the power frequency answered for a getPowerFrequency request. The two-argument
 * constructor chains to the one-argument one for the id and command tag, then stores the
 * frequency.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.constant.PowerFrequency;

/**
 * 获取电源频率的结果类
 * 
 *
 */
public class GetPowerFrequencyResult extends DeviceResult {

	/**
	 * 新建一个获取电源频率结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetPowerFrequencyResult(int requestId) {
		this.requestId = requestId;
		// Both creation paths reach this line, so the command tag is always set.
		reqCmd = DeviceCmd.getPowerFrequency;
	}

	/**
	 * 电源频率
	 */
	private PowerFrequency frequency;

	/**
	 * 创建一个电源频率结果
	 * 
	 * @param requestId 请求id
	 * @param frequency 电源频率
	 */
	public GetPowerFrequencyResult(int requestId, PowerFrequency frequency) {
		this(requestId);
		this.frequency = frequency;
	}

	/**
	 * 返回电源频率
	 * 
	 */
	public PowerFrequency getPowerFrequency() {
		// Null when the instance was built with only a request id.
		return frequency;
	}

}
