/*
 * Builds a "SetMemStatus" request for a member given by family id and user id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;

public class SetMemStatusRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	public SetMemStatusRequest(int requestId,int familyid,String accountId, FamilyMemberStatus status) {
		super("SetMemStatus", requestId);
		
		body.family_id = familyid;
		// The status is sent as its getStatus() int, so a null status throws here.
		body.status = status.getStatus();
		body.user_id = accountId;
		// user_name and phone_code are fixed to empty strings rather than left null.
		body.user_name = "";
		body.phone_code = "";
	}

	
	private class Body{
		public int family_id;
		public String user_id;
		public String user_name;
		
		public String phone_code;
		public int status;
	}
}
