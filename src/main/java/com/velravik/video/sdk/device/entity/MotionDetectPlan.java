/*
 * Holds one motion-detection schedule entry: a number, a status, the weekdays it covers, and start
 * and end time strings. The status is kept as a raw int and is converted to and from
 * MotionDetectPlanStatus only inside its accessors.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.MotionDetectPlanStatus;

/**
 * 移动侦测时间计划实体
 * 
 */
public class MotionDetectPlan {
	public int no;
	/**
	 * Raw status code; getMotionDetectPlanStatus maps it through MotionDetectPlanStatus, and
	 * setMotionDetectPlanStatus stores status.getStatus(), so passing null there throws.
	 */
	public int status;
	/**
	 * Nothing here keeps weekCount equal to weekArray.length; callers must set both.
	 */
	public int weekArray[];
	public int weekCount;

	public String startTime;
	public String endTime;

	public String getEndTime() {
		return endTime;
	}

	public MotionDetectPlanStatus getMotionDetectPlanStatus() {
		return MotionDetectPlanStatus.getMotionDetectPlanStatus(status);
	}

	public int getNo() {
		return no;
	}

	public String getStartTime() {
		return startTime;
	}

	public int[] getWeekArray() {
		return weekArray;
	}

	public int getWeekCount() {
		return weekCount;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setMotionDetectPlanStatus(MotionDetectPlanStatus status) {
		this.status = status.getStatus();
	}

	public void setNo(int no) {
		this.no = no;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setWeekArray(int[] weekArray) {
		this.weekArray = weekArray;
	}

	public void setWeekCount(int weekCount) {
		this.weekCount = weekCount;
	}
}
