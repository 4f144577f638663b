/*
 * Builds a "UserInfo" request that looks up one user by name, and every argument passes
 * verification.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserInfoRequest extends V3BaseRequest {
	public class Body {
		public String user_name;
	}

	public Body body = new Body();

	public UserInfoRequest(int request_id, String user_name) {
		super("UserInfo", request_id);
		this.body.user_name = user_name;
	}
	
	@Override
	public boolean verifyParameters() {
		return true;
	}
}
