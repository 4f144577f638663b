/*
 * Holds one recording schedule: an id, a RecordPlanState, a start and end time, and a seven-entry
 * weekday flag array.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.RecordPlanState;

import java.io.Serializable;

/**
 * 录像计划实体
 * 
 * 
 */
public class RecordPlan implements Serializable {
	protected int id;
	protected RecordPlanState status;
	/**
	 * Defaults to seven false entries, meaning no day is selected until setWeek is called or the
	 * array is edited.
	 */
	protected boolean[] week = new boolean[7];

	protected String startTime;
	protected String endTime;

	String tmpStartTime, tmpEndTime;
	RecordPlanState tmpStatus;
	boolean[] tmpWeek = new boolean[7];

	public String getEndTime() {
		return endTime;
	}

	public int getId() {
		return id;
	}

	public String getStartTime() {
		return startTime;
	}

	public RecordPlanState getStatus() {
		return status;
	}

	/**
	 * Returns the internal array itself, so changing its elements changes this plan directly.
	 */
	public boolean[] getWeek() {
		return week;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(RecordPlanState status) {
		this.status = status;
	}

	/**
	 * Replaces the array by reference with no length check, so after this call week may no longer
	 * have seven entries.
	 */
	public void setWeek(boolean[] week) {
		this.week = week;
	}
}
