package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.SdStatus;

/**
 * 获取SD卡状态结果
 * 
 *
 */
public class GetSdcardStatusResult extends DeviceResult {

	/**
	 * 新建一个SD卡状态结果实例
	 * 
	 * @param requestId 请求id
	 */
	public GetSdcardStatusResult(int requestId) {
		this.requestId = requestId;
		// Both constructors pass through here, so the command is always getSdcardStatus.
		reqCmd = DeviceCmd.getSdcardStatus;
	}

	/**
	 * SD卡状态
	 */
	private SdStatus status;

	/**
	 * 创建一个SD卡状态
	 * 
	 * @param requestId 请求id
	 * @param status SD卡状态
	 */
	public GetSdcardStatusResult(int requestId, SdStatus status) {
		this(requestId);
		this.status = status;
	}

	/**
	 * 返回获取SD卡状态
	 * 
	 */
	public SdStatus getStatus() {
		// Null when built with only a request id.
		return status;
	}

}
