/*
 * Carries the Device list for the family-device-list command, with no total count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

public class GetFamilyDeviceListResult extends PlatformResult {
	
	private List<Device> mDeviceList;
	
	/**
	 * Request-only form; mDeviceList stays null until the two-argument constructor sets it.
	 */
	public GetFamilyDeviceListResult(int requestId) {
		super();
		this.reqCmd = PlatformCmd.getFamilyDeviceList;
		this.requestId = requestId;
	}
	
	public List<Device> getDeviceList() {
		return mDeviceList;
	}
	
	public GetFamilyDeviceListResult(int requestId, List<Device> list) {
		this(requestId);
		this.mDeviceList = list;
	}
}
