/*
 * Builds a "UserDeviceAdd" request with the device id as given. A null name is sent as "", and a
 * null location as ",".
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.Location;

public class UserDeviceAddRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	public UserDeviceAddRequest(int requestId,String id,String name, Location location) {
		super("UserDeviceAdd", requestId);
		
		body.device_id = id;
		// The name is assigned first and overwritten with "" when it is null, so like_name always
		// ends up as a string.
		body.like_name = name;
		
		if (name == null){
			body.like_name = "";
		}

		if (location == null){
			body.location = ",";
		}else{
			// Non-null locations are sent as their toString() text.
			body.location = location.toString();
		}
		
	}

	private class Body{
		public String device_id;
		public String like_name;
		public String location;
	}

}
