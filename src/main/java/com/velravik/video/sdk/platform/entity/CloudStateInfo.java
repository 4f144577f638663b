/*
 * Holds the CloudState of one device channel; deviceId and channel have only protected setters, so
 * code outside the package and subclasses fixes them at construction, while the state stays
 * publicly settable.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.CloudState;

import java.io.Serializable;

public class CloudStateInfo implements Serializable {
    protected String deviceId;
    protected int channel;
    protected CloudState state;

    /**
     * Leaves state null until setCloudState or the three-argument constructor supplies it.
     */
    public CloudStateInfo(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public CloudState getCloudState() {
        return state;
    }

    public String getDeviceId() {
        return deviceId;
    }

    protected void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCloudState(CloudState state) {
        this.state = state;
    }

    protected void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public CloudStateInfo(String deviceId, int channel, CloudState state) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.state = state;
    }

}
