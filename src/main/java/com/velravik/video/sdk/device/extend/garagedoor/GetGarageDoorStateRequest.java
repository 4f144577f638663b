/*
 * Builds the GetGarageDoorState extend request, setting the request id and command in the base
 * fields and the device id in the body.
 */
package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GetGarageDoorStateRequest extends DeviceExtendJsonRequest {

	private Body body = new Body();

	public GetGarageDoorStateRequest(int request_id, String device_id) {
		this.request_id = request_id;
		this.cmd = "GetGarageDoorState";
		this.body.device_id = device_id;
	}

	class Body {
		String device_id;
	}
}
