package com.talbetra.switchmateapp.data.connectivity.advertisement;

public class SubAdvertisementFactory {
    // picks the parser for the given device type code
    public static SubAdvertisement create(String address, int deviceType, byte[] data) {
        // Each minimum length covers the highest fixed index its parser reads: 7 for data[6], 8
        // for data[7], 4 for data[3]. Types 4, 5 and 9 accept any payload, even null. Unknown
        // types give null.
        switch (deviceType)
        {
            case 1:
                return hasLength(data, 7) ? new SubAdvertisementLightOld(data) : null;

            case 2:
                return hasLength(data, 4) ? new SubAdvertisementLightExtended(data) : null;

            case 3:
                return hasLength(data, 8) ? new SubAdvertisementReceptacle(data) : null;

            case 4:
                return new SubAdvertisementZip(data);

            case 5:
                return new SubAdvertisementCamera(address, data);

            case 7:
                return hasLength(data, 4) ? new SubAdvertisementLight(data) : null;

            case 9:
                return new SubAdvertisementDoorbell(data);

            default:
                return null;
        }
    }

    private static boolean hasLength(byte[] data, int min) {
        return data != null && data.length >= min;
    }
}
