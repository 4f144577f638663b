/*
 * Builds a "UserAuth" request like SetAccessTokenRequest, but also reports the terminal. The base
 * gets a session key from id and password and an app device id from pushId. The body then gets the
 * app type, language, location text, terminal id and phone model.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.entity.Location;
import com.velravik.video.sdk.utils.TelephonyUtil;

/**UserAuth接口request
 */
public class UserAuthWithDevManageRequest extends BaseVideoRequest {

	
	public Body body = new Body();
	
	public UserAuthWithDevManageRequest(int requestId,String id,String password,String pushId,AppType appType,String lang, Location location) {
		super("UserAuth", requestId);
		super.session_key = createSessionKey(id, password);
		// This call must come before body.terminal_device_id is set, because that field reads the
		// value back through getAppDid().
		setAppDid(pushId);
		
		
		if( lang == null){
			lang = "";
		}
		
		// "," is the text used when location is null; otherwise Location.toString() is used.
		String locationStr = ",";
		if( location != null){
			locationStr = location.toString();
		}
		
		
		body.app_type = appType.getNum();
		body.app_lang = lang;
		body.location = locationStr;
		
		body.terminal_device_id = getAppDid();
		// The terminal name is the model string returned by TelephonyUtil.getModel().
		body.terminal_device_name = TelephonyUtil.getModel();
		
	}

	private class Body{
		public int app_type;
		public String app_lang;
		public String location;
		public String push_id;
		/**终端设备ID*/
		public String terminal_device_id;
		/**	终端设备别名，手机型号*/
		public String terminal_device_name;
	}

	
	
}
