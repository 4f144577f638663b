/*
 * Serializable description of one cloud storage service offering: a numeric id, a name, a
 * free-text description, a record type and a service type. Each value is set and read through
 * plain accessors.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

import java.io.Serializable;

/**
 * 一条云存储服务的详细信息
 * 
 */
public class DanaService implements Serializable {
	private String desc;
	/**
	 * As a primitive int, an unset service id reads as 0 rather than null.
	 */
	private int serviceId; // 服务编号
	private String serviceName; // 服务名称
	private ServiceRecordType serviceRecordType; // 录像回传类型
	private ServiceType serviceType; // 服务类型

	public String getDesc() {
		return desc;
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

	public void setDesc(String desc) {
		this.desc = desc;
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
}
