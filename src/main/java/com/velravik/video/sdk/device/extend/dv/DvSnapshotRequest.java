/*
 * Builds a Snapshot command for one device channel. Its body carries only the device id and
 * channel number.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 获取设备快照接口 </br>
 */
public class DvSnapshotRequest extends DeviceExtendJsonRequest {
	public DvSnapshotRequest(int request_id, String device_id,int chan_no) {
		super();
		this.request_id = request_id;
		this.cmd = "Snapshot";
		this.body.device_id = device_id;
		this.body.chan_no = chan_no;
	}
	
	/**
	 * Initialized before the constructor body runs, so the writes to it are safe from null.
	 */
	private Body body = new Body();
	class Body {
		String device_id;
		int chan_no;
	}
}
