/*
 * Holds one timed on/off task for a socket item: the days it applies to, a time value and three
 * flags. They sit in public fields, which the getters and setters also read and write directly.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

import java.util.List;

public class TimeTask {
	
	/**
	 * 具体插座ID
	 */
	public int socketItemNo;
	
	/**
	 * Days are held as Week constants; the setter stores and the getter returns the same list
	 * object, so a caller's later changes to it show up here.
	 */
	public List<Week> week;
	
	/**
	 * 时间
	 */
	public int time;
	
	/**
	 * 是否一次性, true表示为一次性，false表示循环执行
	 */
	public boolean isOnce;
	
	/**
	 * 开关：true表示打开，false表示关闭
	 */
	public boolean isOn;
	
	/**
	 * 该任务是否打开（激活）
	 */
	public boolean isTaskOpen;
	
	/**
	 * This field has no accessor and is left out of toString.
	 */
	public String uuid;
	
	public int getSocketItemNo() {
		return socketItemNo;
	}

	public int getTime() {
		return time;
	}

	public List<Week> getWeek() {
		return week;
	}

	public boolean isOn() {
		return isOn;
	}

	public boolean isOnce() {
		return isOnce;
	}

	public boolean isTaskOpen() {
		return isTaskOpen;
	}

	public void setOn(boolean isOn) {
		this.isOn = isOn;
	}

	public void setOnce(boolean isOnce) {
		this.isOnce = isOnce;
	}

	public void setSocketItemNo(int socketItemNo) {
		this.socketItemNo = socketItemNo;
	}
	
	public void setTaskOpen(boolean isTaskOpen) {
		this.isTaskOpen = isTaskOpen;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setWeek(List<Week> week) {
		this.week = week;
	}

	@Override
	public String toString() {
		return "TimeTask [socketItemNo=" + socketItemNo + ", week=" + week + ", time=" + time + ", isOnce=" + isOnce
				+ ", isOn=" + isOn + ", isTaskOpen=" + isTaskOpen + "]";
	}
	
	

}
