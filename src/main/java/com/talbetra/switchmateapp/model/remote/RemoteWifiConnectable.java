/*
 * Common Wi-Fi accessors that let callers read and update IP, MAC address and Wi-Fi version.
 */
package com.talbetra.switchmateapp.model.remote;

public interface RemoteWifiConnectable {
    String getIp();

    String getWifiMacAddress();

    String getWifiVersion();

    void setIp(String ip);

    void setWifiMacAddress(String wifiMacAddress);

    void setWifiVersion(String wifiVersion);
}
