/*
 * Light-switch view used for LIGHT_SWITCH_BRIGHT that parses exactly as its parent does.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

public class SubAdvertisementLightExtended extends SubAdvertisementLight {

    SubAdvertisementLightExtended(byte[] data) {
        super(data);
    }
}
