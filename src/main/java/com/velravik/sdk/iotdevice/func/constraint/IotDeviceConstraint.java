package com.velravik.sdk.iotdevice.func.constraint;

/**
 * What an IoT device accepts for one command of one of its functions.
 */
public class IotDeviceConstraint {
}
