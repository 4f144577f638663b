/*
 * Converts garage door states to and from integers: OPEN is 0 and CLOSE is 1.
 */
package com.velravik.video.sdk.device.extend.garagedoor.constant;

/** 车库门开关状态 */
public enum GarageDoorState {
	OPEN(0),
	CLOSE(1);
	
	int state ;
	private GarageDoorState(int state){
		this.state = state ;
	}
	
	public static GarageDoorState getGarageDoorState(int state){
		if(state == OPEN.state){
			return OPEN ;
		}
		if(state == CLOSE.state){
			return CLOSE ;
		}
		// Unknown values, for example 5, fall back to CLOSE instead of throwing.
		return CLOSE ;
	}
	public int getState(){
		return this.state ;
	}
}
