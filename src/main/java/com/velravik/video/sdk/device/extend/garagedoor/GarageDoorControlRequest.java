/*
 * Builds the GarageDoorControl extend request. The request id and command go in the base fields,
 * and the device id goes in the body.
 */
package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GarageDoorControlRequest extends DeviceExtendJsonRequest {

	private Body body = new Body();

	public GarageDoorControlRequest(int request_id, String device_id) {
		this.request_id = request_id;
		this.cmd = "GarageDoorControl";
		this.body.device_id = device_id;
	}

	class Body {
		String device_id;
	}
}
