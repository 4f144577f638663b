/*
 * Describes one recorded segment by its start time, length and RecordType; the class is
 * Serializable so it can be passed between components.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.RecordType;

import java.io.Serializable;

/**
 * 录像信息实体
 */
public class RecordInfo implements Serializable {
	/**
	 * Start time and length are stored as given, with no unit conversion or sign check.
	 */
	protected long startTime;
	protected long length;
	protected RecordType recordType;

	public long getLength() {
		return length;
	}

	public RecordType getRecordType() {
		return recordType;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public void setRecordType(RecordType recordType) {
		this.recordType = recordType;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
