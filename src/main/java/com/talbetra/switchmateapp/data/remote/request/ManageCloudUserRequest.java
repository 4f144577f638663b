/*
 * Describes a change to a cloud user account: username and password, the devices to add, and an
 * optional device to remove. Each device is identified by its UUID and DPCSN.
 */
package com.talbetra.switchmateapp.data.remote.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageCloudUserRequest {

    private String username;
    private String password;

    private UserCloudDevice removeDevice;

    private List<UserCloudDevice> devices = new ArrayList<>();

    public void setDeviceToAdd(UserCloudDevice device) {
        // Replaces the whole list with a one-element immutable list, so any earlier devices are
        // dropped and adding to this list later would throw UnsupportedOperationException.
        this.devices = Collections.singletonList(device);
    }

    public void setDeviceToRemove(UserCloudDevice device) {
        this.removeDevice = device;
    }

    public void setDevices(List<UserCloudDevice> devices) {
        this.devices = devices;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public static class UserCloudDevice {
        @SerializedName("DPCSN")
        String dpcsn;
        @SerializedName("deviceUUID")
        String deviceUuid;

        /**
         * The arguments come UUID first and DPCSN second, the reverse of the field order.
         */
        public UserCloudDevice(String deviceUuid, String dpcsn) {
            this.dpcsn = dpcsn;
            this.deviceUuid = deviceUuid;
        }

    }
}
