/*
 * Holds the reply to the device-add-state query as a list of DeviceAddState entries plus a total
 * count, both set only through the three-argument constructor.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceAddState;

import java.util.List;

public class GetDeviceAddStateResult extends PlatformResult {
	private List<DeviceAddState> list;
	private int total;

	public List<DeviceAddState> getDeviceState() {
		return list;
	}

	public GetDeviceAddStateResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceAddState;
	}

	/**
	 * Chains to the one-argument constructor first, so requestId and reqCmd are set before the
	 * payload fields.
	 */
	public GetDeviceAddStateResult(int requestId, List<DeviceAddState> list,
			int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}

	public int getTotal() {
		return total;
	}
}
