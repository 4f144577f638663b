/*
 * Builds a "UserAuth" request. The base session_key comes from createSessionKey(id, password), the
 * app device id comes from pushId, and the body gets the app type number plus language and
 * location.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;

public class SetAccessTokenRequest extends BaseVideoRequest {

	
	public Body body = new Body();
	
	public SetAccessTokenRequest(int requestId,String id,String password,String pushId,AppType appType,String lang,String location) {
		super("UserAuth", requestId);
		super.session_key = createSessionKey(id, password);
		setAppDid(pushId);
		
		
		// Null language and location strings become "", so neither body field is ever null.
		if( lang == null){
			lang = "";
		}
		
		if( location == null){
			location = "";
		}
		
		// appType must not be null, because getNum() is called on it.
		body.app_type = appType.getNum();
		body.app_lang = lang;
		body.location = location;
	}

	private class Body{
		public int app_type;
		public String app_lang;
		public String location;
	}
}
