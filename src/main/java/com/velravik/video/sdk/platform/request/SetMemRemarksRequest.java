/*
 * Builds a "SetMemRemarks" request that names the member by family id and user id and carries the
 * remark text.
 */
package com.velravik.video.sdk.platform.request;

public class SetMemRemarksRequest extends BaseVideoRequest {
	public Body body = new Body();
	
	public SetMemRemarksRequest(int requestId,int familyid,String remarks, String accountId) {
		super("SetMemRemarks", requestId);
		
		body.family_id = familyid;
		body.remark = remarks;
		body.user_id = accountId;
		// user_name and phone_code are always set to empty strings, so they are never null in the
		// body.
		body.user_name = "";
		body.phone_code = "";
	}

	
	private class Body{
		public int family_id;
		
		public String remark;
		
		public String user_id;
		public String user_name;
		public String phone_code;
	}
}
