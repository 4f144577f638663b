/*
 * Builds a "UserRegCheck" request, mapping name, code and embCode to user_name, active_code and
 * phone_code.
 */
package com.velravik.video.sdk.platform.request;

public class UserRegCheckRequest extends BaseVideoRequest {
	public Body body = new Body();

	public UserRegCheckRequest(int requestId,String name,String code,String embCode) {
		super("UserRegCheck", requestId);
		
		body.user_name = name;
		body.active_code = code;
		body.phone_code = embCode;
	}

	private class Body{
		
		public String user_name;
		public String active_code;
		public String phone_code;
	}
	
	
}
