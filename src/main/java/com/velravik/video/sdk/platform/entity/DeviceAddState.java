/*
 * Describes a device in the adding flow: its id, online state, AddType, owner name and
 * ownerLikeName, and supported network configuration methods. Only setOwnerLikeName alters its
 * input, turning null into an empty string; all other setters store values as given.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;

import java.io.Serializable;
import java.util.List;

public class DeviceAddState implements Serializable {
    protected String deviceId;
    protected OnlineType onlineType;
    protected AddType addType;
    protected String ownerName;
    protected String ownerLikeName;
    /** 该设备支持的网络配置方式 */
    protected List<NetworkConfigureMethod> networkConfigureMethods;

    public AddType getAddType() {
        return addType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public String getOwnerLikeName() {
        return ownerLikeName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return networkConfigureMethods;
    }

    public void setAddType(AddType addType) {
        this.addType = addType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    /**
     * Replaces null with an empty string so getOwnerLikeName returns non-null once this setter has
     * run; before any call the field is still null.
     */
    public void setOwnerLikeName(String ownerLikeName) {
        if (ownerLikeName == null) {
            this.ownerLikeName = "";
        } else {
            this.ownerLikeName = ownerLikeName;
        }
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through
     * getSupportNetworkConfigureMethods.
     */
    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.networkConfigureMethods = networkConfigureMethods;
    }
}
