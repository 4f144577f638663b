/*
 * Builds a "UserForgetPwd" request from a user name and a phone code, both copied as passed.
 */
package com.velravik.video.sdk.platform.request;

public class UserForgetPwdRequest extends BaseVideoRequest {
	public Body body = new Body();

	public UserForgetPwdRequest(int requestId,String userName,String phoneCode) {
		super("UserForgetPwd", requestId);
		
		body.user_name = userName;
		body.phone_code = phoneCode;
		
	}
	
	private class Body{
		public String user_name;
		public String phone_code;
	}

}
