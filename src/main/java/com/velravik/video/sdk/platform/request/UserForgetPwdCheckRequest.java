/*
 * Builds a "UserForgetPwdCheck" request carrying the user name, check code, new password and phone
 * code. The values are copied as passed, with no hashing or null handling here.
 */
package com.velravik.video.sdk.platform.request;

public class UserForgetPwdCheckRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	public UserForgetPwdCheckRequest(int requestId,String name,String code,String password,String phoneCode) {
		super("UserForgetPwdCheck", requestId);
		
		body.user_name = name;
		body.check_code = code;
		body.new_pass = password;
		body.phone_code = phoneCode;
	}
	
	private class Body{
		public String user_name;
		public String check_code;
		public String new_pass;
		public String phone_code;
	}
}
