/*
 * Holder for the old light-switch type. It has one local record keyed by the device address, and
 * it creates its remote record and advertisement at construction; the factory can convert it to
 * the current light holder.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementLightOld;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateLightOld;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateLightOld;

import java.util.Arrays;

public class SwitchmateHolderLightOld
        extends SwitchmateHolder<RemoteSwitchmateLightOld, LocalSwitchmateLightOld,
        DeviceAdvertisementLightOld> {

    public SwitchmateHolderLightOld(Device device) {
        super(device, Arrays.asList(new LocalSwitchmateLightOld(device.getAddress())));
        remoteSwitchmate = new RemoteSwitchmateLightOld();
        this.advertisement = new DeviceAdvertisementLightOld();
    }
}
