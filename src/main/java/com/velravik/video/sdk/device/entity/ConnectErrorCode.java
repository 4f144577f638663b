/*
 * Maps a numeric connection error code to a constant: getError returns OPEARTE_BY_OTHERS for 9007
 * and null for any other code.
 */
package com.velravik.video.sdk.device.entity;

public enum ConnectErrorCode {

	OPEARTE_BY_OTHERS(9007);
	
	private int code;
	
	private ConnectErrorCode(int code) {
		this.code = code;
	}
	
	public static ConnectErrorCode getError(int code) {
		
		if(code == OPEARTE_BY_OTHERS.code){
			return OPEARTE_BY_OTHERS;
		}
		return null;
	}
	
	public int getCode() {
		return code;
	}
}
