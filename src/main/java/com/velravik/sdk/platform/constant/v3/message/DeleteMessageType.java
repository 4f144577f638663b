/*
 * Enum for deleting one message (code 0) or all messages (code 1), with a lookup from the int
 * code.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum DeleteMessageType {
	CLEAR_SINGLE(0),
	CLEAR_ALL(1);
	int type;
	DeleteMessageType(int type){
		this.type = type;
	}
	/**
	 * Any code other than 0 or 1 returns null; for example, 2 gives null.
	 */
	public static DeleteMessageType getDeleteMessageType(int type){
		if(type == CLEAR_ALL.getType())
			return CLEAR_ALL;
		else if(type == CLEAR_SINGLE.getType())
			return CLEAR_SINGLE;
		else
			return null;
	}
	public int getType() {
		return type;
	}
	
}
