package com.velravik.video.sdk.device.extend;

/**
 * class explain：设备扩展结果基类: the command, its request id and the device's code (0 is
 * success). Subclasses add the reply's body.
 */
public class DeviceExtendJsonResult {
    public String cmd;
    public int request_id;
    public int code;
}
