package com.velravik.sdk.platform.entity.device;

import java.io.Serializable;

/**
 * Product-specific data a device carries beyond the platform's fields.
 */
public class DeviceExtendData implements Serializable {
}
