/*
 * Maps session status codes to states, where several codes can collapse onto one state.
 */
package com.velravik.video.sdk.platform.constant;

public enum SessionState {
	/**
	 * 在线
	 */
	ONLINE(0),
	/**
	 * 离线
	 */
	OFFLINE(Integer.MAX_VALUE),
	/**
	 * 用户登录会话过期
	 */
	EXPIRE(1001),
	/**
	 * 用户强制下线
	 */
	FORCEDOFF(1005);

	private int num;
	private SessionState(int num){
		this.num = num;
	}

	public static SessionState getSessionState(int state){
		// Codes 1004 and 1007 also yield EXPIRE and 80009 yields FORCEDOFF, so getNum on the
		// result returns 1001 or 1005, not the input code.
		if(state == EXPIRE.num || state == 1004 || state == 1007){
			return EXPIRE;
		}

		if(state == FORCEDOFF.num || state == 80009){
			return FORCEDOFF;
		}

		if(state == OFFLINE.num){
			return OFFLINE;
		}

		if(state == ONLINE.num){
			return ONLINE;
		}

		// Any other code returns null.
		return null;
	}
	public int getNum() {
		return num;
	}

}
