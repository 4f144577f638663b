/*
 * Holds the DeviceFeature list returned for the feature query, with no total field, unlike most
 * results in this package.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceFeature;

import java.util.List;

/**
 * 查询设备特征
 * 
 */

public class GetDeviceFeatureResult extends PlatformResult {

	private List<DeviceFeature> list;

	public List<DeviceFeature> getDeviceFeature() {
		return list;
	}

	public GetDeviceFeatureResult(int requestId) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceFeature;
	}

	/**
	 * Sets requestId and reqCmd through this(requestId); the list is stored as passed, null
	 * included.
	 */
	public GetDeviceFeatureResult(int requestId, List<DeviceFeature> list) {
		this(requestId);
		this.list = list;
	}

}
