/*
 * Converts between the recording action constants and their integer values: CLOSE is 0 and OPEN is
 * 1. Requests send these integers and notifications read them back.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 录像
 * 
 */
public enum RecordAction {
	/** 关闭录像 */
	CLOSE(0),
	/** 打开录像 */
	OPEN(1);

	private int actionValue;

	private RecordAction(int actionValue) {
		this.actionValue = actionValue;
	}

	public static RecordAction getRecordAction(int actionValue) {
		if (CLOSE.actionValue == actionValue) {
			return CLOSE;
		} else if (OPEN.actionValue  == actionValue) {
			return OPEN;
		}
		// Any other integer, for example 2, throws IllegalArgumentException.
		throw new IllegalArgumentException("Not support record action value");
	}

	public int getAction() {
		return this.actionValue;
	}

}
