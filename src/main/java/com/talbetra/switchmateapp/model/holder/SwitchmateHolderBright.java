/*
 * Holder for the bright light-switch type. It has one local record keyed by the device address,
 * and it creates a new remote record and advertisement at construction, so those getters start
 * non-null.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementBrigh;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateBright;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateBright;

import java.util.Arrays;

public class SwitchmateHolderBright
        extends SwitchmateHolder<RemoteSwitchmateBright, LocalSwitchmateBright,
        DeviceAdvertisementBrigh> {

    public SwitchmateHolderBright(Device device) {
        super(device, Arrays.asList(new LocalSwitchmateBright(device.getAddress())));
        remoteSwitchmate = new RemoteSwitchmateBright();
        this.advertisement = new DeviceAdvertisementBrigh();
    }
}
