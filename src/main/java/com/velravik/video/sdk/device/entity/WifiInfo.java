/*
 * Describes a Wi-Fi network by SSID, encryption type, key and signal strength. Setters normalise
 * their input: null texts become empty strings and signal strength is clamped.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.WifiEnctype;

import java.io.Serializable;

/**
 * WiFi信息实体。
 *
 */
public class WifiInfo implements Serializable {
    protected String ssid = "";
    protected WifiEnctype encType;
    protected String authKey = "";
    /**
     * Stays 0 until setSignalIntensity is called, which is below the 1..100 range that setter
     * enforces.
     */
    protected int signalIntensity;

    public String getAuthKey() {
        return authKey;
    }

    public WifiEnctype getEncType() {
        return encType;
    }

    public int getSignalIntensity() {
        return signalIntensity;
    }

    public String getSsid() {
        return ssid;
    }

    public void setAuthKey(String authKey) {
        if (authKey == null) {
            authKey = "";
        }
        this.authKey = authKey;
    }

    public void setEncType(WifiEnctype encType) {
        this.encType = encType;
    }

    public void setSignalIntensity(int signalIntensity) {
        // Clamps to 1..100; for example 0 stores 1, 150 stores 100 and 42 is kept.
        if (signalIntensity < 1) {
            signalIntensity = 1;
        }
        if (signalIntensity > 100) {
            signalIntensity = 100;
        }
        this.signalIntensity = signalIntensity;
    }

    public void setSsid(String ssid) {
        // Null becomes "", so getSsid never returns null.
        if (ssid == null) {
            ssid = "";
        }
        this.ssid = ssid;
    }
}
