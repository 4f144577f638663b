/*
 * Builds a "UserDeviceEdit" request that sets a device's like_name. A null name becomes "", so
 * that field is always a string.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceEditRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	public UserDeviceEditRequest(int requestId,String id,String name) {
		super("UserDeviceEdit", requestId);
		
		body.device_id = id;
		body.like_name = name;
		
		if (name == null){
			body.like_name = "";
		}
		
	}
	
	private class Body{
		public String device_id;
		public String like_name;
	}

}
