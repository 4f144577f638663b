/*
 * Holds the Wi-Fi details and device UUID of a single-outlet device. Every timer, revert and
 * welcome-home operation throws UnsupportedOperationException, so callers must not reach those
 * paths for this type. Unlike the receptacle, it stores any MAC address unchanged and returns it
 * as is, null included.
 */
package com.talbetra.switchmateapp.model.remote;

import com.talbetra.switchmateapp.model.Timer;

public class RemoteSwitchmateZip extends RemoteSwitchmate implements RemoteWifiConnectable {

    // wifi
    private String ssid;
    private String wifiPassword;
    private String deviceUUID;
    private String ip;
    private String wifiMacAddress;
    private String wifiVersion;

    public String getDeviceUUID() {
        return deviceUUID;
    }

    @Override
    public String getIp() {
        return ip;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public Timer getTimerById(int id) {
        // Has no timers, so any id throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getWifiMacAddress() {
        // May return null when unset, unlike the receptacle's version, which returns an empty
        // string.
        return wifiMacAddress;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    @Override
    public String getWifiVersion() {
        // Falls back to "N/A" when no Wi-Fi version has been set.
        return wifiVersion == null ? "N/A" : wifiVersion;
    }

    @Override
    public boolean isRevert() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isWelcomeHomeEnabled() {
        // Throws rather than returning false, so callers must check the device type first.
        throw new UnsupportedOperationException();
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    @Override
    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public void setRevert(boolean revert) {
        throw new UnsupportedOperationException();
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public void setTimerById(int id, Timer timer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setWifiMacAddress(String wifiMacAddress) {
        // No filtering, so a zero or placeholder address is stored as given.
        this.wifiMacAddress = wifiMacAddress;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    @Override
    public void setWifiVersion(String wifiVersion) {
        this.wifiVersion = wifiVersion;
    }

    @Override
    public String toString() {
        // Includes the stored password and the inherited version, model and serial fields.
        return "RemoteSwitchmateZip" + "{" +
                "wifiVersion='" + wifiVersion + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", bootloaderVersion='" + bootloaderVersion + '\'' +
                ", model='" + model + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", ssid='" + ssid + '\'' +
                ", wifiPassword='" + wifiPassword + '\'' +
                ", ip='" + ip + '\'' +
                ", deviceUUID='" + deviceUUID + '\'' +
                ", wifiMacAddress='" + wifiMacAddress + '\'' +
                '}';
    }
}
