/*
 * Holds the state decoded from one device's advertisement: battery, signal strength, settings
 * sequence, time sync flag and two on/off channels. It also holds a VisibilityHolder that decides
 * whether the device is reachable over BLE, cloud or Velravik. Subclasses call
 * parseAdvertisementData through super first and then read their own sub-advertisement, so the
 * common fields are filled before the device-specific ones.
 */
package com.talbetra.switchmateapp.model.advertisement;

import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;

import java.util.Arrays;
import java.util.List;

public abstract class DeviceAdvertisement {

    /**
     * Can be replaced through setVisibilityHolder; the visibility queries and clearVisibility
     * below delegate to whichever holder is current.
     */
    protected VisibilityHolder visibilityHolder = new VisibilityHolder();
    protected int battery = 0;
    protected int rssi = 0;
    protected int settingsVersion = 0;

    public void clearVisibility(ConnectionType connectionType) {
        visibilityHolder.clearVisibility(connectionType);
    }

    public int getBattery() {
        return battery;
    }

    public int getRssi() {
        return rssi;
    }

    public int getSettingsVersion() {
        return settingsVersion;
    }

    public VisibilityHolder.Visibility getVisibility(ConnectionType connectionType) {
        return visibilityHolder.getVisibility(connectionType);
    }

    public VisibilityHolder getVisibilityHolder() {
        return visibilityHolder;
    }

    protected boolean timeSyncNeeded;
    protected int wifiRssi;
    /**
     * Fixed-size list of two channels, both off at start; set works but adding or removing would
     * throw, so the channel indices stay 0 and 1.
     */
    protected final List<Boolean> enabled = Arrays.asList(false, false);

    /**
     * Reports on only when every channel is on, so a single-channel device would read false
     * through channel 1; that is why the single-channel subclasses override this.
     */
    public boolean isEnabled(){
        for (boolean o : enabled){
            if (!o){
                return false;
            }
        }
        return true;
    }

    public boolean isTimeSyncNeeded() {
        return timeSyncNeeded;
    }

    public boolean isVisible() {
        return visibilityHolder.isVisible();
    }

    /**
     * Copies the common fields, with the sequence becoming settingsVersion; wifiRssi and the
     * enabled channels are not touched, so subclasses set the channels themselves.
     */
    public void parseAdvertisementData(AdvertisementData data) {
        battery = data.getBattery();
        timeSyncNeeded = data.isTimeSyncNeeded();
        rssi = data.getRssi();
        settingsVersion = data.getSequence();
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * Writes channel 0 only; channel 1 keeps its last value.
     */
    public void setEnabled(boolean enabled){
        this.enabled.set(0, enabled);
    }

    public void setSettingsVersion(final int settingsVersion) {
        this.settingsVersion = settingsVersion;
    }

    public void setTimeSyncNeeded(boolean timeSyncNeeded) {
        this.timeSyncNeeded = timeSyncNeeded;
    }

    public void setVisibilityHolder(VisibilityHolder visibilityHolder) {
        this.visibilityHolder = visibilityHolder;
    }

    @Override
    public String toString() {
        return "DeviceAdvertisement {" +
                "\nvisibilityHolder=" + visibilityHolder +
                ",\n enabled=" + enabled +
                ",\n battery=" + battery +
                "\n}";
    }

    /**
     * channel must be 0 or 1, otherwise the list throws.
     */
    public boolean isEnabled(int channel){
        return enabled.get(channel);
    }

    public boolean isVisible(int deviceType){
        return visibilityHolder.isVisible(deviceType);
    }

    public void setEnabled(boolean enabled, int channel){
        this.enabled.set(channel, enabled);
    }

    public boolean isVisible(ConnectionType connectionType){
        return visibilityHolder.isVisible(connectionType);
    }
}
