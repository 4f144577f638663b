/*
 * Holds the app-side state of a two-socket receptacle: LED flag, four timers, two welcome-home
 * entries and Wi-Fi details. Timers are reached either through per-timer accessors or through
 * getTimerById/setTimerById, which map ids 1, 2, 4 and 5 onto the same four fields. Equality and
 * hashing use only the LED flag, timers and welcome-home entries. Revert is not supported and
 * throws. The Wi-Fi getters replace unset values with defaults, and setWifiMacAddress drops
 * placeholder addresses.
 */
package com.talbetra.switchmateapp.model.remote;

import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WelcomeHome;

import java.util.Objects;

public class RemoteSwitchmateReceptacle extends RemoteSwitchmate implements RemoteWifiConnectable {

    // general properties
    private boolean led;

    // timers; those of the second socket carry ids 4 and 5, which select their characteristics
    private Timer timerOne = new Timer(1), timerTwo = new Timer(2), timerThree = new Timer(Timer.ID_THREE), timerFour = new Timer(Timer.ID_FOUR);
    /**
     * Both welcome-home entries start as fresh objects, but their setters accept null, so callers
     * reading them must allow for null.
     */
    private WelcomeHome welcomeHomeOne = new WelcomeHome();
    private WelcomeHome welcomeHomeTwo = new WelcomeHome();

    // wifi
    private String ssid;
    private String wifiPassword;
    private String ip;
    private String wifiMacAddress;
    private String wifiVersion;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance is never equal to a
        // RemoteSwitchmateReceptacle.
        if (o == null || RemoteSwitchmateReceptacle.class != o.getClass()) return false;
        RemoteSwitchmateReceptacle remote = (RemoteSwitchmateReceptacle) o;
        // Wi-Fi fields and inherited fields do not take part, so two receptacles with different
        // IPs or SSIDs but the same timers and LED compare equal.
        return led == remote.led
                && Objects.equals(welcomeHomeOne, remote.welcomeHomeOne)
                && Objects.equals(welcomeHomeTwo, remote.welcomeHomeTwo)
                && Objects.equals(timerOne, remote.timerOne)
                && Objects.equals(timerTwo, remote.timerTwo)
                && Objects.equals(timerThree, remote.timerThree)
                && Objects.equals(timerFour, remote.timerFour);

    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, which keeps equal objects hashing alike.
        return Objects.hash(led, welcomeHomeOne, welcomeHomeTwo, timerOne, timerTwo, timerThree, timerFour);
    }

    @Override
    public String getIp() {
        return ip;
    }

    public boolean getLed() {
        return led;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public Timer getTimerById(int edit_timer) {
        // Id 3 is not mapped: ids 1 and 2 select the first socket's timers, 4 and 5 the second
        // socket's, and 3 or any other id throws.
        switch (edit_timer) {
            case 1:
                return timerOne;
            case 2:
                return timerTwo;
            case 4:
                return timerThree;
            case 5:
                return timerFour;
            default:
                throw new IllegalArgumentException("wrong timer id, id = " + edit_timer);
        }
    }

    public Timer getTimerFour() {
        return timerFour;
    }

    public Timer getTimerOne() {
        return timerOne;
    }

    public Timer getTimerThree() {
        return timerThree;
    }

    public Timer getTimerTwo() {
        return timerTwo;
    }

    public WelcomeHome getWelcomeHomeOne() {
        return welcomeHomeOne;
    }

    public WelcomeHome getWelcomeHomeTwo() {
        return welcomeHomeTwo;
    }

    @Override
    public String getWifiMacAddress() {
        // Returns an empty string instead of null when no address was ever accepted.
        return wifiMacAddress == null ? "" : wifiMacAddress;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    @Override
    public String getWifiVersion() {
        return wifiVersion == null ? "N/A" : wifiVersion;
    }

    @Override
    public boolean isRevert() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isWelcomeHomeEnabled() {
        // True when either entry is non-null and enabled; the null checks guard against entries
        // cleared through the setters.
        return (welcomeHomeOne != null && welcomeHomeOne.isEnabled())
                || (getWelcomeHomeTwo() != null && welcomeHomeTwo.isEnabled());
    }

    @Override
    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLed(boolean led) {
        this.led = led;
    }

    @Override
    public void setRevert(boolean revert) {
        throw new UnsupportedOperationException();
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public void setTimerById(int edit_timer, Timer timer) {
        // Uses the same id mapping as getTimerById, but an unknown id is silently ignored and
        // leaves every timer unchanged.
        switch (edit_timer) {
            case 1:
                timerOne = timer;
                break;
            case 2:
                timerTwo = timer;
                break;
            case 4:
                timerThree = timer;
                break;
            case 5:
                timerFour = timer;
        }
    }

    public void setTimerFour(Timer timerFour) {
        this.timerFour = timerFour;
    }

    public void setTimerOne(Timer timerOne) {
        this.timerOne = timerOne;
    }

    public void setTimerThree(Timer timerThree) {
        this.timerThree = timerThree;
    }

    public void setTimerTwo(Timer timerTwo) {
        this.timerTwo = timerTwo;
    }

    public void setWelcomeHomeOne(WelcomeHome welcomeHomeOne) {
        this.welcomeHomeOne = welcomeHomeOne;
    }

    public void setWelcomeHomeTwo(WelcomeHome welcomeHomeTwo) {
        this.welcomeHomeTwo = welcomeHomeTwo;
    }

    @Override
    public void setWifiMacAddress(String wifiMacAddress) {
        // Rejects null, any address whose colon-free form has eight zeros in a row, and any
        // address made only of zeros and colons. A rejected value keeps the previously stored
        // address rather than clearing it.
        if (wifiMacAddress != null
                && !wifiMacAddress.replace(":", "").contains("00000000")
                && !wifiMacAddress.replace(":", "").replace("0", "").isEmpty()) {
            this.wifiMacAddress = wifiMacAddress;
        }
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
        // Includes inherited firmware, bootloader, model and serial fields, but not the LED flag,
        // SSID or Wi-Fi password.
        return "RemoteSwitchmateReceptacle {\n" +
                "welcomeHomeOne=" + welcomeHomeOne + ",\n" +
                " welcomeHomeTwo=" + welcomeHomeTwo + ",\n" +
                " timerOne=" + timerOne + ",\n" +
                " timerTwo=" + timerTwo + ",\n" +
                " timerThree=" + timerThree + ",\n" +
                " timerFour=" + timerFour + ",\n" +
                " ip=" + ip + ",\n" +
                " firmwareVersion='" + firmwareVersion + '\'' + ",\n" +
                " wifiVersion='" + wifiVersion + '\'' + ",\n" +
                " bootloaderVersion='" + bootloaderVersion + '\'' + ",\n" +
                " model='" + model + '\'' + ",\n" +
                " serialNumber='" + serialNumber + '\'' + ",\n" +
                " wifiMacAddress='" + wifiMacAddress + '\'' +
                '\n' + '}';
    }
}
