/*
 * Holds one entry of a free service package: service id and name, record and service types, a
 * count, a space size and a time length. The values are plain ints and enums, written and read
 * through accessors.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

/* 免费服务*/
public class FreeService {
	/**
	 * The count is not checked here, nor tied to spaceSize or timeLen.
	 */
	private int num;
	private int serviceId;
	private String serviceName;
	private ServiceRecordType serviceRecordType;
	private ServiceType serviceType;
	/**
	 * spaceSize and timeLen are ints here, while UserCloudInfo keeps spaceSize as a float.
	 */
	private int spaceSize;
	private int timeLen;

	public int getNum() {
		return num;
	}

	public int getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public ServiceRecordType getServiceRecordType() {
		return serviceRecordType;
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

	public void setNum(int num) {
		this.num = num;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setServiceRecordType(ServiceRecordType serviceRecordType) {
		this.serviceRecordType = serviceRecordType;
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
}
