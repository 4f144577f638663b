/*
 * Carries the SensorAddState list for the sensor-add-state command, with a total set alongside it.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SensorAddState;

import java.util.List;

public class GetSensorAddStateResult extends PlatformResult {
	
	private List<SensorAddState> list;
	private int total;

	public List<SensorAddState> getSensorAddStateList() {
		return this.list;
	}

	public GetSensorAddStateResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getSensorAddState;
	}

	/**
	 * Chains to this(requestId) before storing the list and total.
	 */
	public GetSensorAddStateResult(int requestId,
			List<SensorAddState> list, int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}
}
