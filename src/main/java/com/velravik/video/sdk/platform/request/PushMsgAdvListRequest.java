/*
 * Builds a paged "PushMsgAdvList" request. The start and count values go to the base constructor,
 * while the two ids go into the body.
 */
package com.velravik.video.sdk.platform.request;

public class PushMsgAdvListRequest extends BaseVideoRequest {
	public Body body = new Body();

	
	public PushMsgAdvListRequest(int requestId,String guid,String id,int start, int count) {

		super("PushMsgAdvList", requestId, start, count);
		
		body.device_id = id;
		// The guid parameter fills center_device_id, and id fills device_id.
		body.center_device_id = guid;
		
		// Null ids become empty strings, so both body fields are always non-null.
		if(body.device_id==null){
			body.device_id = "";
		}
		
		if(body.center_device_id==null){
			body.center_device_id = "";
		}
	}

	private class Body {
		public String center_device_id;
		public String device_id;
	}
}
