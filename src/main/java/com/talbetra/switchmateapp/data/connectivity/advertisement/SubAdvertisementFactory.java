/*
 * Chooses the SubAdvertisement class for a device type and checks that the payload is long enough
 * before any constructor indexes into it.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

import com.talbetra.switchmateapp.model.Device;

public class SubAdvertisementFactory {
    // picks the parser for the given device type code
    public static SubAdvertisement create(String address, int deviceType, byte[] data) {
        // Each minimum covers the bytes its constructor always reads: the old light reads byte 6,
        // the light variants bytes 0-3 and the receptacle bytes 0-7. AdvertisementData treats a
        // null result as corruption.
        switch (deviceType)
        {
            case Device.LIGHT_SWITCH_OLD:
                return hasLength(data, 7) ? new SubAdvertisementLightOld(data) : null;

            case Device.LIGHT_SWITCH_BRIGHT:
                return hasLength(data, 4) ? new SubAdvertisementLightExtended(data) : null;

            case Device.POWER_RECEPTACLE:
                return hasLength(data, 8) ? new SubAdvertisementReceptacle(data) : null;

            // ZIP, CAMERA and DOORBELL are built without any length check.
            case Device.ZIP:
                return new SubAdvertisementZip(data);

            case Device.CAMERA:
                return new SubAdvertisementCamera(address, data);

            case Device.LIGHT_SWITCH:
                return hasLength(data, 4) ? new SubAdvertisementLight(data) : null;

            case Device.DOORBELL:
                return new SubAdvertisementDoorbell(data);

            default:
                return null;
        }
    }

    private static boolean hasLength(byte[] data, int min) {
        return data != null && data.length >= min;
    }
}
