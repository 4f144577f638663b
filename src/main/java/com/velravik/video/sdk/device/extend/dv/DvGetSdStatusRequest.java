/*
 * Builds a GetSdStatus command for one device channel. The device id and channel number travel in
 * the nested body.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 获取设备sd卡状态，大小、剩余空间等<br>
 */
public class DvGetSdStatusRequest extends DeviceExtendJsonRequest {
	public DvGetSdStatusRequest(int request_id, String device_id,int chan_no) {
		super();
		this.request_id = request_id;
		this.cmd = "GetSdStatus";
		this.body.device_id = device_id;
		this.body.chan_no = chan_no;
	}
	
	/**
	 * Package-private Body with a private field, set once by the constructor.
	 */
	private Body body = new Body();
	class Body {
		String device_id;
		int chan_no;
	}
}
