/*
 * Chooses the Device subclass for a list of product types by testing rules in a fixed order and
 * returning on the first match. Only the mixed IPC and light branch uses deviceId. It passes the
 * whole list to MixSuperDevice, which calls back here once per single type.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.doormagnet.DoorMagnet;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.humanbodysenser.HumanBodySenser;
import com.velravik.video.sdk.platform.device.smartcurtain.SmartCurtain;
import com.velravik.video.sdk.platform.device.smartlight.SmartLight;
import com.velravik.video.sdk.platform.device.smartsocket.SmartSocket;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitch;
import com.velravik.video.sdk.platform.device.smokedetector.SmokeDetector;
import com.velravik.video.sdk.platform.device.sylph.Sylph;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.Arrays;
import java.util.List;

public class SuperDeviceFactory {

    public static Device createDeviceByProductType(List<ProductType> productTypeList, String deviceId) {
        if (productTypeList == null || productTypeList.isEmpty()) {
            return new Device();
        }
        // HUB alone or with IPC gives a HubDevice, while HUB beside any other type falls through
        // to later rules.
        if (productTypeList.size() == 1 && productTypeList.contains(ProductType.HUB)) {
            return new HubDevice();
        }
        if (productTypeList.contains(ProductType.IPC) && productTypeList.contains(ProductType.HUB)) {
            return new HubDevice();
        }

        // Placed before the SMART_LIGHT rule so that IPC plus SMART_LIGHT yields the combined
        // device, whose own product types are then replaced by FLOOR_LIGHT alone.
        if (productTypeList.contains(ProductType.IPC) && productTypeList.contains(ProductType.SMART_LIGHT)) {
            Device device = new MixSuperDevice(productTypeList, deviceId);
            device.setProductTypes(Arrays.asList(ProductType.FLOOR_LIGHT));
            return device;
        }
        // Sylph and the mixed device are the only results given product types here; the others are
        // returned as constructed.
        if (productTypeList.contains(ProductType.AIR_QUALITY_DETECTOR)) {
            Device device = new Sylph();
            device.setProductTypes(Arrays.asList(ProductType.SYLPH));
            return device;
        }
        if (productTypeList.contains(ProductType.TEMPERATURE_CONTROL) || productTypeList.contains(ProductType.AIR_CONDITION)) {
            return new TemperatureController();
        }
        // Order decides mixed lists: [SMART_LIGHT, SMART_SOCKET] gives a SmartLight, and
        // [TEMPERATURE_CONTROL, SMART_LIGHT] gives a TemperatureController.
        if (productTypeList.contains(ProductType.SMART_LIGHT)) {
            return new SmartLight();
        }
        if (productTypeList.contains(ProductType.SMART_SOCKET)) {
            return new SmartSocket();
        }
        if (productTypeList.contains(ProductType.SMART_CURTAIN)) {
            return new SmartCurtain();
        }
        if (productTypeList.contains(ProductType.HUMAN_BODY_SENSER)) {
            return new HumanBodySenser();
        }
        if (productTypeList.contains(ProductType.SMART_SWITCH)) {
            return new SmartSwitch();
        }
        if (productTypeList.contains(ProductType.DOOR_MAGNET)) {
            return new DoorMagnet();
        }
        if (productTypeList.contains(ProductType.SMOKE_DETECTOR)) {
            return new SmokeDetector();
        }
        // Types matched by no rule, such as IPC alone, end with a plain Device.
        return new Device();
    }
}
