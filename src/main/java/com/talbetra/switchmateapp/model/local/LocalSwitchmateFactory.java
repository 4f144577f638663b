/*
 * Static helpers that build the subclass matching a Device's type code, or copy a model by a Gson
 * round trip; the class cannot be instantiated.
 */
package com.talbetra.switchmateapp.model.local;

import com.google.gson.Gson;
import com.talbetra.switchmateapp.model.Device;

public class LocalSwitchmateFactory {

    private LocalSwitchmateFactory() {
    }

    public static LocalSwitchmate copy(LocalSwitchmate localSwitchmate) {
        Gson gson = new Gson();
        // Serializes to JSON and parses back into the same runtime class, so the copy gets its own
        // payload and Room objects; only fields Gson serializes carry over.
        return gson.fromJson(gson.toJson(localSwitchmate), localSwitchmate.getClass());
    }

    /**
     * Each known type passes the stored text straight to its subclass, which falls back to a
     * default payload on null or empty text.
     */
    public static LocalSwitchmate produceLocalSwitchmate(Device device, String
            specifiedData) {
        // Picks the local model by the device type code
        switch (device.getType()) {
            case Device.LIGHT_SWITCH_OLD:
                return new LocalSwitchmateLightOld(device.getAddress(), specifiedData);
            case Device.LIGHT_SWITCH_BRIGHT:
                return new LocalSwitchmateBright(device.getAddress(), specifiedData);
            case Device.POWER_RECEPTACLE:
                return new LocalSwitchmateReceptacle(device.getAddress(), specifiedData);
            case Device.ZIP:
                return new LocalSwitchmateZip(device.getAddress(), specifiedData);
            case Device.CAMERA:
                return new LocalSwitchmateCamera(device.getAddress(), specifiedData);
            case Device.LIGHT_SWITCH:
                return new LocalSwitchmateLight(device.getAddress(), specifiedData);
            case Device.DOORBELL:
                return new LocalSwitchmateDoorbell(device.getAddress(), specifiedData);
            default:
                // Unknown type codes get an anonymous model with a null payload and a null id; it
                // ignores the stored text, and getSpecifiedDataString on it yields "null".
                return new LocalSwitchmate(device.getAddress(), "") {
                    @Override
                    public LocalSwitchmate.SpecifiedData parseSpecifiedData(String specifiedDataString) {
                        return null;
                    }

                    @Override
                    public String getId() {
                        return null;
                    }
                };
        }
    }
}
