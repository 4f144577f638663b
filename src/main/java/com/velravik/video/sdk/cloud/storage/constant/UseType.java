/*
 * Maps the two service usage categories to their integer codes, 0 and 1.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 服务的使用情况的类别
 * 
 */
public enum UseType {
	UNUSED(0), USED(1);
	private int num;

	private UseType(int num) {
		this.num = num;
	}
	
	/**
	 * Returns null for any code other than 0 or 1, so callers must handle unknown codes.
	 */
	public static UseType getType(int num) {
		if (num == UNUSED.num) return UNUSED;
		if (num == USED.num) return USED;
		return null;
	}

	public int getNum() {
		return num;
	}
}
