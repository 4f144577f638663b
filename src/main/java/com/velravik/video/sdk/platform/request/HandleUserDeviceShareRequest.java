/*
 * Builds a "HandleUserDeviceShare" request whose body carries the device id, an int action code
 * and a message id, each copied unchanged from the constructor.
 */
package com.velravik.video.sdk.platform.request;

public class HandleUserDeviceShareRequest extends BaseVideoRequest {

	
	public Body body = new Body();
	
	public HandleUserDeviceShareRequest(int requestId,String device_id,int action,String msg_id) {
		super("HandleUserDeviceShare", requestId);
		
		body.device_id = device_id;
		body.action = action;
		body.msg_id = msg_id;
	}

	private class Body{
		public String device_id;
		public int action;
		public String msg_id;
	}
}
