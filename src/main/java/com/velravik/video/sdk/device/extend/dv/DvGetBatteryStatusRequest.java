/*
 * Builds a GetBatteryStatus command for one device channel, with only the device id and channel
 * number in its body.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 获取电池设备的电池状态，电量、剩余时间<br>
 * DvGetBatteryStatusResult
 */
public class DvGetBatteryStatusRequest extends DeviceExtendJsonRequest {
	public DvGetBatteryStatusRequest(int request_id, String device_id, int chan_no) {
		// No super() is written here, so the superclass no-arg constructor runs implicitly before
		// the body field is initialized.
		this.request_id = request_id;
		this.cmd = "GetBatteryStatus";
		this.body.device_id = device_id;
		this.body.chan_no = chan_no;
	}

	private Body body = new Body();

	class Body {
		String device_id;
		int chan_no;
	}
}
