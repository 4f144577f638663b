/*
 * Carries one DeviceDetailInfo for the detail-info command; info is null when only the request id
 * is given.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceDetailInfo;

/**
 * 查询设备信息
 * 
 */
public class GetDeviceDetailInfoResult extends PlatformResult {

	private DeviceDetailInfo info;

	public DeviceDetailInfo getDeviceDetailInfo() {
		return info;
	}

	public GetDeviceDetailInfoResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceDetailInfo;
	}

	/**
	 * Reuses the one-argument constructor for requestId and reqCmd, then stores the info.
	 */
	public GetDeviceDetailInfoResult(int requestId, DeviceDetailInfo info) {
		this(requestId);
		this.info = info;
	}
}
