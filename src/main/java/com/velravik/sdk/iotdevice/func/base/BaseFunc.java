package com.velravik.sdk.iotdevice.func.base;

/**
 * A function of an IoT device (switch, dimmer, ...); a device lists its functions by class.
 */
public abstract class BaseFunc {
}
