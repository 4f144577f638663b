/*
 * Pairs a device id with the set of Feature values it supports, as a plain mutable bean.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.Feature;

import java.io.Serializable;
import java.util.Set;

/**获取设备能力信息返回的对象
 */
public class DeviceFeature implements Serializable {

	private String deviceId;
	
	private Set<Feature> features;

	public DeviceFeature() {
	}

	public String getDeviceId() {
		return deviceId;
	}
	
	public Set<Feature> getFeatures() {
		return features;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	/**
	 * The name is singular, unlike getFeatures; it replaces the whole set and stores the caller's
	 * reference.
	 */
	public void setFeature(Set<Feature> features) {
		this.features = features;
	}

}
