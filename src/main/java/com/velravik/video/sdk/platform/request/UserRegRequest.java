/*
 * Builds a "UserReg" request. The UserType is sent as its getNum() int, so a null type throws, and
 * the name, password, core code and phone code are copied as passed.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.UserType;

public class UserRegRequest extends BaseVideoRequest {
	public Body body = new Body();

	public UserRegRequest(int requestId,String userName,String password,UserType type,String coreCode,String phoneCode) {
		super("UserReg", requestId);
		
		body.user_name = userName;
		body.user_pass = password;
		body.user_type = type.getNum();
		
		body.core_code = coreCode;
		body.phone_code = phoneCode;
	}

	private class Body{
		public String user_name;
		public String user_pass;
		public int user_type;
		
		public String core_code;
		public String phone_code;
	}

}
