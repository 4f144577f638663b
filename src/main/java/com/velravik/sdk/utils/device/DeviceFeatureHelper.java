package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceFeatureHelper {

    /**
     * True when the device takes only one connection at a time.
     */
    public static boolean isSingleConnection(Device device) {
        return device.getFeatures() != null && device.getFeatures().contains(Feature.SINGLE_CONN);
    }
}
