/*
 * Lists the available firmware versions for each device type. getType turns the server's type name
 * into a Device constant.
 */
package com.talbetra.switchmateapp.data.remote.response;

import com.talbetra.switchmateapp.model.Device;

import java.util.ArrayList;
import java.util.List;

public class VersionsListResponse {

    public List<Versions> devices = new ArrayList<>();

    public class Versions {
        private String type;
        public List<String> versions = new ArrayList<>();

        public int getType() {
            // A null type throws NullPointerException, because a switch on a String calls hashCode
            // first.
            switch (type) {
                // "light" maps to LIGHT_SWITCH_OLD, not to the LIGHT_SWITCH default below.
                case "light":
                    return Device.LIGHT_SWITCH_OLD;
                case "bright":
                    return Device.LIGHT_SWITCH_BRIGHT;
                case "receptacle":
                    return Device.POWER_RECEPTACLE;
                case "zip":
                    return Device.ZIP;
                case "cube":
                    return Device.CAMERA;
                case "doorbell":
                    return Device.DOORBELL;
                case "receptacleWifi":
                    return Device.RECEPTACLE_WIFI_MODULE;
                case "zipWifi":
                    return Device.ZIP_WIFI_MODULE;
                case "cubeOVT":
                	 return Device.CAMERA_WIFI_MODULE;
            }
            // Unknown names fall back to Device.LIGHT_SWITCH rather than NONE, so an unrecognised
            // type cannot be told apart from that constant.
            return Device.LIGHT_SWITCH;
        }
    }
}
