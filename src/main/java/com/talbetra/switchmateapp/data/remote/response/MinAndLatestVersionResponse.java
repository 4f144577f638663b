/*
 * Lists the minimum and latest firmware versions for each device type. getType turns the server's
 * type name into a Device constant.
 */
package com.talbetra.switchmateapp.data.remote.response;

import com.talbetra.switchmateapp.model.Device;

import java.util.ArrayList;
import java.util.List;

public class MinAndLatestVersionResponse {
    public List<MinAndLatastVersion> devices = new ArrayList<>();

    public class MinAndLatastVersion {
        private String type;
        public String min;
        public String latest;

        public int getType() {
            // A null type throws NullPointerException here, because a switch on a String calls
            // hashCode first.
            switch (type) {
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
                // Wi-Fi variants map separately, so "cube" gives CAMERA while "cubeOVT" gives
                // CAMERA_WIFI_MODULE.
                case "cubeOVT":
                	return Device.CAMERA_WIFI_MODULE;
            }
            // Unknown names give Device.NONE, whereas VersionsListResponse falls back to
            // Device.LIGHT_SWITCH.
            return Device.NONE;
        }
    }
}
