/*
 * Four message handling states, each tied to an int code from 0 to 3, with a lookup from code to
 * constant.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum MsgStatus {
	UNHANDLE(0),// 未处理
	AGREE(1), // 已操作
	REFUSED(2), // 未通过
	TIMEOUT(3);// 过期
	private int type;

	MsgStatus(int type){
		this.type = type;
	}
	
	/**
	 * Checks codes 0, 1, 2 and 3 in turn. Anything else, such as -1 or 4, returns null, so callers
	 * must handle null.
	 */
	public static MsgStatus getMsgStatus(int type){
		if(type == UNHANDLE.getType()){
			return UNHANDLE;
		}else if(type == AGREE.getType()){
			return AGREE;
		}else if(type == REFUSED.getType()){
			return REFUSED;
		}else if(type == TIMEOUT.getType()){
			return TIMEOUT;
		}else
			return null;
	}
	
	public int getType() {
		return type;
	}
}
