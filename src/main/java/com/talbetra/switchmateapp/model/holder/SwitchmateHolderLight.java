/*
 * Holder for the current light-switch type. It has one local record keyed by the device address,
 * and it creates a new remote record and advertisement at construction, so those getters start
 * non-null.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementLight;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateLight;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateLight;

import java.util.Arrays;

public class SwitchmateHolderLight
        extends SwitchmateHolder<RemoteSwitchmateLight, LocalSwitchmateLight,
        DeviceAdvertisementLight> {

    public SwitchmateHolderLight(Device device) {
        super(device, Arrays.asList(new LocalSwitchmateLight(device.getAddress())));
        remoteSwitchmate = new RemoteSwitchmateLight();
        this.advertisement = new DeviceAdvertisementLight();
    }
}
