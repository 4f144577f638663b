/*
 * Pairs a device id with its set of Feature values; setFeature stores the given set itself, which
 * getFeatures then returns, so later changes to that set show through.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.Feature;

import java.util.Set;

/**
 * 设备特性映射
 *
 */
public class DeviceFeature {
    private String deviceId;

    private Set<Feature> features;

    public String getDeviceId() {
        return deviceId;
    }

    public Set<Feature> getFeatures() {
        return features;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFeature(Set<Feature> features) {
        this.features = features;
    }

}
