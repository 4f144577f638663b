/*
 * Converts between recording states and their integer values: idle is 0 and recording is 1.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 录像状态
 * 
 */
public enum RecordStatus {
	/** 空闲 */
	IDEL(0),
	/** 录像中 */
	RECORDING(1);

	private int statusValue;

	private RecordStatus(int statusValue) {
		this.statusValue = statusValue;
	}

	public static RecordStatus getRecordStatus(int stautsValue) {
		if (IDEL.statusValue == stautsValue) {
			return IDEL;
		} else if (RECORDING.statusValue == stautsValue) {
			return RECORDING;
		}
		// Values outside 0 and 1 throw IllegalArgumentException rather than returning a default.
		throw new IllegalArgumentException("Not support status value");
	}

	public int getStatus() {
		return this.statusValue;
	}
}
