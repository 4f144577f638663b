/*
 * Sends a login verification code under the cmd CommonDeviceRecordCheck, along with the user name,
 * the terminal id from getAppDid and the phone model from TelephonyUtil.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.utils.TelephonyUtil;

public class CheckVerifyCodeForLoginRequest extends BaseVideoRequest {
	private Body body = new Body();

	public CheckVerifyCodeForLoginRequest(int id, String checkCode, String userName) {
		super("CommonDeviceRecordCheck", id);
		body.check_code = checkCode;
		body.user_name = userName;
		body.terminal_device_id = getAppDid();
		body.terminal_device_name = TelephonyUtil.getModel();
	}

	class Body {
		String check_code;
		String user_name;
		String terminal_device_id;
		String terminal_device_name;
	}
}
