package com.velravik.video.sdk.device.add.constant;

/**
 * Connection state of a device found while adding devices.
 */
public enum DeviceConnState {
}
