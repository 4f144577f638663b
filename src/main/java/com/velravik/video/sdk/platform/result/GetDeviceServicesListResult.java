/*
 * Carries the device-service reply: a list of DeviceService entries and a total count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceService;

import java.util.List;

/**
 * 查询设备服务
 * 
 * 
 */

public class GetDeviceServicesListResult extends PlatformResult {

	/**
	 * 设备服务列表
	 */
	private List<DeviceService> list;

	/** 用户设备列表总数 */
	private int total;

	public List<DeviceService> getDeviceServiceList() {
		return list;
	}

	/**
	 * Delegates with a null list and total 0, so the three-argument constructor is the only place
	 * the fields are set.
	 */
	public GetDeviceServicesListResult(int requestId) {
		this(requestId, null, 0);
	}

	/**
	 * Calls super() and sets requestId and reqCmd itself, since it is the constructor the other
	 * one chains to.
	 */
	public GetDeviceServicesListResult(int requestId,
			List<DeviceService> list, int total) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceServicesList;
		this.list = list;
		this.total = total;
	}

	public int getTotal() {
		return total;
	}

}
