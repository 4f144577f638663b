/*
 * Builds a ControlRecord command that opens or closes recording on one device channel. Its body
 * carries the device id, the channel number and the action's integer.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/** 控制设备录像 */
public class DvControlRecordRequest extends DeviceExtendJsonRequest {

	public DvControlRecordRequest(int request_id, String device_id,
			int chan_no, RecordAction recordAction) {
		super();
		this.request_id = request_id;
		this.cmd = "ControlRecord";
		this.body.device_id = device_id;
		this.body.chan_no = chan_no;
		// Stores the enum's integer (CLOSE 0, OPEN 1), not the enum itself. A null recordAction
		// throws NullPointerException.
		this.body.record_action = recordAction.getAction();
	}

	private Body body = new Body();

	class Body {
		String device_id;
		int chan_no;
		int record_action;
	}

}
