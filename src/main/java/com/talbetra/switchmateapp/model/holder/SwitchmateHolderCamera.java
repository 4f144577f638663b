/*
 * Holder for camera devices. It has one local record keyed by the device address, and it creates
 * the remote record and advertisement at construction.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisement;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementCamera;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;

import java.util.Arrays;

public class SwitchmateHolderCamera
        extends SwitchmateHolder<RemoteSwitchmateCamera, LocalSwitchmateCamera,
        DeviceAdvertisementCamera> {

    public SwitchmateHolderCamera(Device device) {
        super(device, Arrays.asList(new LocalSwitchmateCamera(device.getAddress())));
        remoteSwitchmate = new RemoteSwitchmateCamera();
        this.advertisement = new DeviceAdvertisementCamera();
    }

    @Override
    public void parseAdvertisementData(AdvertisementData advertisementData) {
        // Base parsing runs first, so the advertisement is updated before the sub-advertisement
        // taken from the same scan data is handed to the remote record for its own parsing.
        super.parseAdvertisementData(advertisementData);
        SubAdvertisement subAdvertisement = advertisementData.getSubAdvertisement();
        remoteSwitchmate.parseSubAdvertisement(subAdvertisement);
    }
}
