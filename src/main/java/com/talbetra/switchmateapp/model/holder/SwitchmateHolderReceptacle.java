/*
 * Holder for the receptacle type, with two local records at indices 0 and 1 that share the device
 * address. Use the indexed accessors: the no-argument local getter and setter throw for this
 * holder. The constructor also creates the remote record and advertisement.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementReceptacle;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateReceptacle;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateReceptacle;

import java.util.Arrays;

public class SwitchmateHolderReceptacle
        extends SwitchmateHolder<RemoteSwitchmateReceptacle, LocalSwitchmateReceptacle,
        DeviceAdvertisementReceptacle> {

    public SwitchmateHolderReceptacle(Device device) {
        super(device, Arrays.asList(new LocalSwitchmateReceptacle(device.getAddress(), 0),
                new LocalSwitchmateReceptacle(device.getAddress(), 1)));
        remoteSwitchmate = new RemoteSwitchmateReceptacle();
        this.advertisement = new DeviceAdvertisementReceptacle();
    }
}
