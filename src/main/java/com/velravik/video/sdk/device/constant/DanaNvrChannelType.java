/*
 * Pairs channel types with codes 0 to 4; ADD is declared second but carries code 4, so ordinal and
 * getNum differ.
 */
package com.velravik.video.sdk.device.constant;

public enum DanaNvrChannelType {
	ALL(0), ADD(4), ADD_AUTO(1), ADD_USER(2), DEL_USER(3);
	private int num;

	private DanaNvrChannelType(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	/**
	 * 
	 * 
	 * @param num
	 * @return ALL为默认返回,当参数错误时
	 */
	public static DanaNvrChannelType getDanaNvrChannelType(int num) {
		if (num == ALL.num) {
			return ALL;
		} else if (num == ADD.num) {
			return ADD;
		} else if (num == ADD_AUTO.num) {
			return ADD_AUTO;
		} else if (num == ADD_USER.num) {
			return ADD_USER;
		} else if (num == DEL_USER.num) {
			return DEL_USER;
		}
		// Any unmatched code, such as 5 or -1, falls back to ALL instead of null, so a bad code
		// cannot be told apart from 0.
		return ALL;
	}
}
