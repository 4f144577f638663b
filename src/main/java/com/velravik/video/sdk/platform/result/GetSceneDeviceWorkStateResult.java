/*
 * Holds DeviceWorkState entries for the scene-device work-state command, with a count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceWorkState;

import java.util.List;

public class GetSceneDeviceWorkStateResult extends PlatformResult {
	private List<DeviceWorkState> list;
	private int count;

	public List<DeviceWorkState> getSceneDeviceStateList() {
		return list;
	}

	public GetSceneDeviceWorkStateResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getSceneDeviceWorkState;
	}

	public GetSceneDeviceWorkStateResult(int requestId,
			List<DeviceWorkState> list, int count) {
		this(requestId);
		this.list = list;
		this.count = count;
	}

	/**
	 * Returns the count field under the getTotal name the other list results use for their totals.
	 */
	public int getTotal() {
		return count;
	}
}
