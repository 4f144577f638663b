/*
 * Builds the right remote-settings subclass from a device's type and a JSON string, and
 * deep-copies any such model through a JSON round trip. Both paths rely on Gson, so only fields
 * Gson serializes survive.
 */
package com.talbetra.switchmateapp.model.remote;

import com.google.gson.Gson;
import com.talbetra.switchmateapp.model.Device;

public class RemoteSwitchmateFactory {
    private RemoteSwitchmateFactory(){
    }

    /**
     * An unknown device type falls out of the switch and returns null, and Gson also returns null
     * for a null JSON string. Fields missing from the JSON keep the values set by the class's
     * no-argument constructor and initializers, such as the default timers.
     */
    public static RemoteSwitchmate produceRemoteSwitchmate(Device device, String extrasJson) {
        switch (device.getType()) {
            case Device.LIGHT_SWITCH_OLD:
                return new Gson().fromJson(extrasJson, RemoteSwitchmateLightOld.class);
            case Device.LIGHT_SWITCH_BRIGHT:
                return new Gson().fromJson(extrasJson, RemoteSwitchmateBright.class);
            case Device.POWER_RECEPTACLE:
                return new Gson().fromJson(extrasJson, RemoteSwitchmateReceptacle.class);
            case Device.ZIP:
                return new Gson().fromJson(extrasJson, RemoteSwitchmateZip.class);
            case Device.CAMERA:
                return new Gson().fromJson(extrasJson, RemoteSwitchmateCamera.class);
            case Device.LIGHT_SWITCH:
                return new Gson().fromJson(extrasJson, RemoteSwitchmateLight.class);
            case Device.DOORBELL:
                return new Gson().fromJson(extrasJson, RemoteSwitchmateDoorbell.class);

        }
        return null;
    }

    /**
     * The copy shares no objects with the source because every nested value is rebuilt from JSON.
     * switchmate must be non-null, since getClass is called on it.
     */
    public static <T extends RemoteSwitchmate> T copy(T switchmate) {
        Gson gson = new Gson();
        String switchmateJson = gson.toJson(switchmate);
        // The unchecked cast holds because the JSON is read back into the exact runtime class of
        // the argument.
        return (T) gson.fromJson(switchmateJson, switchmate.getClass());
    }
}
