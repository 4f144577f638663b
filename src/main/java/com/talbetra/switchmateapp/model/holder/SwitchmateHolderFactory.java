/*
 * Chooses and builds the holder subclass that matches a device's type code. It also converts an
 * old-style light holder into the current light holder, carrying its data across. Every branch
 * returns a new object, so callers get a placeholder holder for an unrecognised code rather than
 * null.
 */
package com.talbetra.switchmateapp.model.holder;

import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementLight;
import com.talbetra.switchmateapp.model.advertisement.VisibilityHolder;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateLight;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateLight;

import timber.log.Timber;

public class SwitchmateHolderFactory {

    /**
     * The private constructor stops instances; only the static methods are meant to be used.
     */
    private SwitchmateHolderFactory() {
    }

    public static SwitchmateHolder produceSwitchmateHolder(Device device) {
        Timber.d("produceSwitchmateHolder " + device.getType());
        // Picks the holder class by the device type code
        switch (device.getType()) {
            case Device.LIGHT_SWITCH_OLD:
                return new SwitchmateHolderLightOld(device);
            case Device.LIGHT_SWITCH_BRIGHT:
                return new SwitchmateHolderBright(device);
            case Device.POWER_RECEPTACLE:
                return new SwitchmateHolderReceptacle(device);
            case Device.ZIP:
                return new SwitchmateHolderZip(device);
            case Device.CAMERA:
                return new SwitchmateHolderCamera(device);
            case Device.LIGHT_SWITCH:
                return new SwitchmateHolderLight(device);
            case Device.DOORBELL:
                return new SwitchmateHolderDoorbell(device);
            default:
                // Fallback for any unlisted code. The device argument is not passed on here.
                return new SwitchmateHolderNone();
        }
    }

    /**
     * Mutates the old holder's Device to LIGHT_SWITCH and reuses it, so both holders share one
     * Device object afterwards. The old holder must have exactly one local record.
     */
    public static SwitchmateHolderLight produceSwitchmateHolderLight(
            SwitchmateHolderLightOld holderOld) {
        Device device = holderOld.getDevice();
        device.setType(Device.LIGHT_SWITCH);
        SwitchmateHolderLight holderLight = new SwitchmateHolderLight(device);
        // Copy-converts the local record, the advertisement and the remote record into light
        // versions, replacing the defaults the constructor made. The BLE visibility is then
        // stamped with the current time, which requires getVisibility(BLE) to return a
        // BleVisibility, or the cast throws.
        holderLight.setLocalSwitchmate(new LocalSwitchmateLight(holderOld.getLocalSwitchmate()));
        holderLight.setAdvertisement(new DeviceAdvertisementLight(holderOld.getAdvertisement()));
        holderLight.setRemoteSwitchmate(new RemoteSwitchmateLight(holderOld.getRemoteSwitchmate()));
        ((VisibilityHolder.BleVisibility) holderLight.getAdvertisement().getVisibility(ConnectionType.BLE))
                .setTimeStamp(System.currentTimeMillis());
        return holderLight;
    }

}
