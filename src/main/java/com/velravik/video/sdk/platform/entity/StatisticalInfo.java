/*
 * A plain serializable bean holding per-device counters plus device and center-device IDs. It has
 * one getter and one setter for each of its six fields and no other logic.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * 统计信息
 * 
 */
public class StatisticalInfo implements Serializable {
	/**
	 * The int counters stay 0 and the ID strings stay null until their setters are called; nothing
	 * here checks the values for range or sign.
	 */
	protected int abnormalMsg;
	protected String centerDeviceId;
	protected String deviceId;
	protected int noResponseNum;
	protected int refuseNum;
	protected int unlockingNum;

	public int getAbnormalMsg() {
		return abnormalMsg;
	}

	public String getCenterDeviceId() {
		return centerDeviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public int getNoResponseNum() {
		return noResponseNum;
	}

	public int getRefuseNum() {
		return refuseNum;
	}

	public int getUnlockingNum() {
		return unlockingNum;
	}

	public void setAbnormalMsg(int abnormalMsg) {
		this.abnormalMsg = abnormalMsg;
	}

	public void setCenterDeviceId(String centerDeviceId) {
		this.centerDeviceId = centerDeviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setNoResponseNum(int noResponseNum) {
		this.noResponseNum = noResponseNum;
	}

	public void setRefuseNum(int refuseNum) {
		this.refuseNum = refuseNum;
	}

	public void setUnlockingNum(int unlockingNum) {
		this.unlockingNum = unlockingNum;
	}
}
