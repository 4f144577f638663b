/*
 * Holds motion detection settings: a switch state kept as an int, stay time, detect length, a
 * region count and array, and flags that say whether stay time and detect length are present.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.MotionDetectSwitch;

public class MotionDetectInfo {
	/**
	 * Int form of the switch; getMotionDetectSwitch maps it back through
	 * MotionDetectSwitch.getMotionDetectSwitch, and it is 0 until set.
	 */
	private int setFlag;
	private int stayTime;
	private int detectLength;
	/**
	 * Set independently of regionArray, so callers must keep the two consistent.
	 */
	private int regionCount;
	private int[] regionArray;
	/**
	 * The has-flags are set apart from their values; setStayTime does not change hasStayTime.
	 */
	private boolean hasStayTime;
	private boolean hasDetectLength;
	
	public int getDetectLength() {
		return detectLength;
	}
	public MotionDetectSwitch getMotionDetectSwitch() {
		return MotionDetectSwitch.getMotionDetectSwitch(setFlag);
	}
	public int[] getRegionArray() {
		return regionArray;
	}
	public int getRegionCount() {
		return regionCount;
	}
	
	public int getStayTime() {
		return stayTime;
	}
	public boolean hasDetectLength() {
		return hasDetectLength;
	}
	public boolean hasStayTime() {
		return hasStayTime;
	}
	public void setDetectLength(int detectLength) {
		this.detectLength = detectLength;
	}
	public void setHasDetectLength(boolean hasDetectLength) {
		this.hasDetectLength = hasDetectLength;
	}
	public void setHasStayTime(boolean hasStayTime) {
		this.hasStayTime = hasStayTime;
	}
	/**
	 * Stores only motionDetectSwitch.getState(), so motionDetectSwitch must be non-null.
	 */
	public void setMotionDetectSwitch(MotionDetectSwitch motionDetectSwitch) {
		this.setFlag = motionDetectSwitch.getState();
	}
	public void setRegionArray(int[] regionArray) {
		this.regionArray = regionArray;
	}
	public void setRegionCount(int regionCount) {
		this.regionCount = regionCount;
	}
	
	public void setStayTime(int stayTime) {
		this.stayTime = stayTime;
	}
	
}
