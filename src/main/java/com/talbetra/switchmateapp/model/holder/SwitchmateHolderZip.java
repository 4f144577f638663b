/*
 * Holder for the zip type. It has one local record keyed by the device address, and it creates a
 * new remote record and advertisement at construction, so those getters start non-null.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementZip;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateZip;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateZip;

import java.util.Arrays;

public class SwitchmateHolderZip
        extends SwitchmateHolder<RemoteSwitchmateZip, LocalSwitchmateZip, DeviceAdvertisementZip> {

    public SwitchmateHolderZip(Device device) {
        super(device, Arrays.asList(new LocalSwitchmateZip(device.getAddress())));
        remoteSwitchmate = new RemoteSwitchmateZip();
        this.advertisement = new DeviceAdvertisementZip();
    }
}
