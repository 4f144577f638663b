/*
 * Holder for doorbell devices. It has one local record keyed by the device address, and it creates
 * the remote record and advertisement at construction, so those getters start non-null.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementDoorbell;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateDoorbell;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateDoorbell;

import java.util.Arrays;

public class SwitchmateHolderDoorbell
        extends SwitchmateHolder<RemoteSwitchmateDoorbell, LocalSwitchmateDoorbell,
        DeviceAdvertisementDoorbell> {

    public SwitchmateHolderDoorbell(Device device) {
        super(device, Arrays.asList(new LocalSwitchmateDoorbell(device.getAddress())));
        remoteSwitchmate = new RemoteSwitchmateDoorbell();
        this.advertisement = new DeviceAdvertisementDoorbell();
    }
}
