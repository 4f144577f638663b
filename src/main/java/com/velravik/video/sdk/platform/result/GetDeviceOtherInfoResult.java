/*
 * Holds the DeviceOtherInfo list returned for the other-info command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceOtherInfo;

import java.util.List;

/**
 * 获得设备显示的其它信息
 */
public class GetDeviceOtherInfoResult extends PlatformResult {
	/** 获得指定ID设备信息的列表*/
	private List<DeviceOtherInfo> deviceInfos;

	/**
	 * Delegates with a null list, so all setup lives in the two-argument constructor.
	 */
	public GetDeviceOtherInfoResult(int requestId) {
		this(requestId, null);
	}

	public List<DeviceOtherInfo> getDeviceOtherInfos() {
		return deviceInfos;
	}

	/**
	 * Sets the request id and command tag directly, then stores the list as passed.
	 */
	public GetDeviceOtherInfoResult(int requestId,
			List<DeviceOtherInfo> deviceInfos) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceOtherInfo;
		this.deviceInfos = deviceInfos;
	}

}
