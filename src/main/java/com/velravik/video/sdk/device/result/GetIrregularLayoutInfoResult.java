package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.IrregularLayoutInfo;

/**
 * Result of getIrregularLayoutInfo: the layout of the channels on screen.
 */
public class GetIrregularLayoutInfoResult extends DeviceResult {

	private IrregularLayoutInfo irregularLayoutInfo;

	public GetIrregularLayoutInfoResult(int requestId, IrregularLayoutInfo irregularLayoutInfo) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.getIrregularLayoutInfo;
		this.irregularLayoutInfo = irregularLayoutInfo;
	}

	/**
	 * Null when the request failed.
	 */
	public IrregularLayoutInfo getIrregularLayoutInfo() {
		return irregularLayoutInfo;
	}
}
