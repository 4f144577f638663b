/*
 * Groups several product types under one device id, keeping a separate sub-device for each type in
 * a map alongside the set of types. The constructor feeds each type to addDevice, which asks
 * SuperDeviceFactory for a device built from that single type. A one-item list never holds both
 * IPC and SMART_LIGHT, so this never recurses into another MixSuperDevice.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MixSuperDevice extends Device {
    private Set<ProductType> productTypeSet = new HashSet<>();
    private Map<ProductType, Device> deviceMap = new HashMap<>();

    public MixSuperDevice(List<ProductType> productTypes, String deviceId) {
        if (productTypes != null) {
            for (ProductType productType : productTypes) {
                addDevice(productType, deviceId);
            }
        }
    }

    /**
     * A repeated type keeps one set entry but replaces its sub-device.
     */
    public void addDevice(ProductType productType, String deviceId) {
        productTypeSet.add(productType);
        List<ProductType> productTypeList = new ArrayList<>();
        productTypeList.add(productType);
        Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList, deviceId);
        device.setDeviceId(deviceId);
        deviceMap.put(productType, device);
    }

    public Device getDeviceByProductType(ProductType productType) {
        return deviceMap.get(productType);
    }

    public Set<ProductType> getProductTypeSet() {
        return productTypeSet;
    }


}
