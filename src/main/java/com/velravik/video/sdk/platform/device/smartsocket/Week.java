/*
 * Maps day-of-week codes to enum constants. Each day carries a number from 1 for Monday to 7 for
 * Sunday, and a tag that is 1 for every day.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

/**
 * 星期的枚举
 */
public enum Week {

	SUNDAY(7, 1),//星期日
	MONDAY(1, 1),//星期一
	TUESDAY(2, 1),//星期二
	WEDNESDAY(3, 1),//星期三
	THURSDAY(4, 1),//星期四
	FRIDAY(5, 1),//星期五
	SATURDAY (6,1);//星期六

	private int num;
	private int tag;

	private Week(int num, int tag) {
		this.num = num;
		this.tag = tag;
	}

	/**
	 * Both values must match: getType(7, 1) gives SUNDAY, while getType(0, 1), or any tag other
	 * than 1, gives null.
	 */
	public static Week getType(int num, int tag) {
		if (SUNDAY.num == num && SUNDAY.tag == tag) {
			return SUNDAY;
		} else if (MONDAY.num == num && MONDAY.tag == tag) {
			return MONDAY;
		} else if (TUESDAY.num == num && TUESDAY.tag == tag) {
			return TUESDAY;
		} else if (WEDNESDAY.num == num && WEDNESDAY.tag == tag) {
			return WEDNESDAY;
		} else if (THURSDAY.num == num && THURSDAY.tag == tag) {
			return THURSDAY;
		} else if (FRIDAY.num == num && FRIDAY.tag == tag) {
			return FRIDAY;
		}else if (SATURDAY.num == num && SATURDAY.tag == tag) {
			return SATURDAY;
		}
		return null;
	}
}
