/*
 * Builds a GetRecordStatus command that asks for the recording state of one device channel. Its
 * body carries the device id and channel number.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 获取设备录像状态
 * 
 */
public class DvGetRecordStatusRequest extends DeviceExtendJsonRequest {

	public DvGetRecordStatusRequest(int request_id, String device_id,
			int chan_no) {
		super();
		this.request_id = request_id;
		this.cmd = "GetRecordStatus";
		this.body.device_id = device_id;
		this.body.chan_no = chan_no;
	}

	/**
	 * Initialized before the constructor body runs, so the assignments to body fields never hit
	 * null.
	 */
	private Body body = new Body();

	class Body {
		String device_id;
		int chan_no;
	}

}
