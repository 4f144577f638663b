package com.velravik.sdk.platform.constant.iotdevice;

/**
 * Commands an IoT device function supports.
 */
public enum SupportControlCmd {
    SWITCH, BRIGHTNESS, COLOR, TEMPERATURE
}
