/*
 * Classifies a Device from its DeviceType and its feature and product-type sets. The type checks
 * accept either a matching DeviceType or a matching product type. A null feature or product-type
 * set counts as empty, but a null device throws.
 */
package com.velravik.sdk.utils.device;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * What kind of device a platform device is, from its features, product types and device type.
 */
public class DeviceHelper {

    public static boolean isFishDevice(Device device) {
        return device.getFeatures() != null && device.getFeatures().contains(Feature.FISH_EYE);
    }

    public static boolean isEapilDevice(Device device) {
        // Short-circuits: device.isEapilDevice() is not consulted unless the fish-eye feature is
        // present.
        return isFishDevice(device) && device.isEapilDevice();
    }

    public static boolean isDvrOrNvr(Device device) {
        // NVR_NO_MIX_MULTI_CHANNEL counts here alongside plain NVR and DVR.
        return device.getDeviceType() == DeviceType.NVR || device.getDeviceType() == DeviceType.DVR
                || device.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL
                || hasProductType(device, ProductType.NVR) || hasProductType(device, ProductType.DVR);
    }

    public static boolean isIpc(Device device) {
        return device.getDeviceType() == DeviceType.IPC || hasProductType(device, ProductType.IPC);
    }

    public static boolean isVideoDevice(Device device) {
        // Any IPC or DVR/NVR device, or a doorbell by either device type or product type, counts
        // as video.
        return isIpc(device) || isDvrOrNvr(device) || device.getDeviceType() == DeviceType.DOORBELL
                || hasProductType(device, ProductType.DOORBELL);
    }

    private static boolean hasProductType(Device device, ProductType type) {
        return device.getProductTypes() != null && device.getProductTypes().contains(type);
    }
}
