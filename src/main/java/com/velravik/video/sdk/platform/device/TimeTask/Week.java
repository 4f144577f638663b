/*
 * Days of the week, each numbered from 1 for Monday to 7 for Sunday; declaration starts at Sunday,
 * so ordinal() does not match that number.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

public enum Week {
	SUNDAY( 7 ) ,
	MONDAY( 1 ) ,
	TUESDAY( 2 ) ,
	WEDNESDAY( 3 ) ,	 
	THURSDAY( 4 ) ,
	FRIDAY( 5 ),
	SATURDAY( 6 );
	
	private int num;
	
	private Week( int num ) {
		this.num = num;
	}
	
	/**
	 * Maps 1-7 back to a day; any other number, such as 0 or 8, returns null.
	 */
	public static Week getDayOfWeek( int num ) {
		if( SUNDAY.getNum() == num ) {
			return SUNDAY;
		} else if( MONDAY.getNum() == num ) {
			return MONDAY;
		} else if( TUESDAY.getNum() == num ) {
			return TUESDAY;
		} else if( WEDNESDAY.getNum() == num ) {
			return WEDNESDAY;
		} else if( THURSDAY.getNum() == num ) {
			return THURSDAY;
		} else if( FRIDAY.getNum() == num) {
			return FRIDAY;
		} else if( SATURDAY.getNum() == num ) {
			return SATURDAY;
		}else {
			return null;
		}
	}
	
	public int getNum() {
		return num;
	}
}
