/*
 * Holds the device id, type, live type, name, password and connection way that a command is sent
 * with. Only id, type and connection way can be read back; live type, name and password have
 * setters only.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

/**
 * Which device a command goes to, and over which connection.
 */
public class CmdDeviceInfo {
    private String device_id;
    private DeviceType device_type;
    private LiveType live_type;
    private String device_name;
    private String device_pass;
    /**
     * Held as the connection's magic name string, not the enum: the setter converts and the getter
     * returns the string.
     */
    private String connectWay;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public DeviceType getDevice_type() {
        return device_type;
    }

    public void setDevice_type(DeviceType device_type) {
        this.device_type = device_type;
    }

    public void setLive_type(LiveType live_type) {
        this.live_type = live_type;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_pass(String device_pass) {
        this.device_pass = device_pass;
    }

    /**
     * The connection's magic name, such as ConnectWay.VIDEO.getMagicName().
     */
    public String getConnectWay() {
        return connectWay;
    }

    public void setConnectWay(ConnectWay connectWay) {
        // A null ConnectWay throws NullPointerException here, since getMagicName is called on it.
        this.connectWay = connectWay.getMagicName();
    }

    @Override
    public String toString() {
        // Leaves out device_name and device_pass.
        return "CmdDeviceInfo{device_id=" + device_id + ", device_type=" + device_type + ", live_type=" + live_type
                + ", connectWay=" + connectWay + "}";
    }
}
