/*
 * Carries PushMsg entries and a total for the sensor-device push-list command, shaped like the
 * other push-message results.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetSensorDevicePushListResult extends PlatformResult {
	private List<PushMsg> list;
	private int total;

	public List<PushMsg> getPushMsgList() {
		return list;
	}

	/**
	 * Request-only form; the list stays null and the total 0.
	 */
	public GetSensorDevicePushListResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getSensorDevicePushList;
	}

	public GetSensorDevicePushListResult(int requestId, List<PushMsg> list, int total) {
		this(requestId);
		this.list = list;
		this.total = total;
	}
	
	public int getTotal(){
		return total;
	}

}
