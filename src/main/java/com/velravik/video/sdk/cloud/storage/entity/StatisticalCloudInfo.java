/*
 * Serializable summary for one service type: how many services were bought and how many are bound,
 * total and bound space, look-back time length and state. The values are stored as given, and
 * nothing here computes ratios or remaining amounts.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.ServiceState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

import java.io.Serializable;

/**
 * 云存储的统计信息
 * 
 */
public class StatisticalCloudInfo implements Serializable {

	private int num; // 有效购买数量
	private ServiceState serviceState; // 服务状态
	private ServiceType serviceType; // 服务类型
	/**
	 * spaceSize is an int but usedSpaceSize is a float, so mixing them in arithmetic widens to
	 * float.
	 */
	private int spaceSize; // 空间大小
	private int timeLen; // 回看时长
	/**
	 * usedNum is not checked against num, so nothing here stops it from exceeding num.
	 */
	private int usedNum; // 绑定数量
	private float usedSpaceSize; // 已绑定的空间大小

	public int getNum() {
		return num;
	}

	public ServiceState getServiceState() {
		return serviceState;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public int getSpaceSize() {
		return spaceSize;
	}

	public int getTimeLen() {
		return timeLen;
	}

	public int getUsedNum() {
		return usedNum;
	}

	public float getUsedSpaceSize() {
		return usedSpaceSize;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setServiceState(ServiceState serviceState) {
		this.serviceState = serviceState;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	public void setSpaceSize(int spaceSize) {
		this.spaceSize = spaceSize;
	}

	public void setTimeLen(int timeLen) {
		this.timeLen = timeLen;
	}

	public void setUsedNum(int usedNum) {
		this.usedNum = usedNum;
	}

	public void setUsedSpaceSize(float usedSpaceSize) {
		this.usedSpaceSize = usedSpaceSize;
	}
}
