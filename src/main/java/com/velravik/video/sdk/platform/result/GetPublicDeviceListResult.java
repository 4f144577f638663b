/*
 * Carries the public-device-list reply: devices, a total, and the GetType passed with the request.
 * Both constructors take getType; the shorter one delegates with a null list and total 0.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

public class GetPublicDeviceListResult extends PlatformResult {
	
	/**
	 * 设备列表
	 */
	private List<Device> list;

	/** 设备总数 */
	private int total;
	
	private GetType getType;
	
	

	public List<Device> getDeviceList() {
		return list;
	}


	public GetPublicDeviceListResult(int requestId, GetType getType) {
		this(requestId, getType, null, 0);
	}

	/**
	 * The only constructor that sets requestId and reqCmd, so any new constructor has to chain
	 * here to be tagged.
	 */
	public GetPublicDeviceListResult(int requestId, GetType getType, List<Device> list, int total) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getPublicDeviceList;
		this.list = list;
		this.total = total;
		this.getType = getType;
	}

	public int getTotal() {
		return total;
	}
	
	public GetType getType() {
		return getType;
	}
}
