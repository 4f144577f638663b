/*
 * Reads a two-outlet receptacle payload in which each byte is one flag, true only when it equals
 * exactly 1, followed by an optional Wi-Fi channel byte.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

public class SubAdvertisementReceptacle implements SubAdvertisement {

    private boolean enabledOne;
    private boolean enabledTwo;
    private boolean timerOneOneState;
    private boolean timerOneTwoState;
    private boolean timerTwoOneState;
    private boolean timerTwoTwoState;
    private boolean welcomeHomeOneState;
    private boolean welcomeHomeTwoState;
    private int wifiChannel;

    /**
     * Bytes 0-3 describe outlet one (enabled, two timers, welcome home) and bytes 4-7 describe
     * outlet two in the same order; the factory guarantees these 8 bytes. For example
     * {1,0,0,0,0,1,0,1} enables outlet one and sets outlet two's first timer and its welcome-home
     * flag.
     */
    SubAdvertisementReceptacle(byte[] data) {
        timerOneOneState = data[1] == 0x01;
        timerOneTwoState = data[2] == 0x01;
        enabledOne = data[0] == 0x01;
        welcomeHomeOneState = data[3] == 0x01;

        timerTwoOneState = data[5] == 0x01;
        timerTwoTwoState = data[6] == 0x01;

        enabledTwo = data[4] == 0x01;
        welcomeHomeTwoState = data[7] == 0x01;

        // The ninth byte is optional; without it wifiChannel stays 0, and because it is a signed
        // byte, values above 127 read as negative.
        if (data.length > 8) {
            wifiChannel = data[8];
        }
    }

    public boolean isEnabledOne() {
        return enabledOne;
    }

    public boolean isEnabledTwo() {
        return enabledTwo;
    }

    public boolean isTimerOneOneState() {
        return timerOneOneState;
    }

    public boolean isTimerOneTwoState() {
        return timerOneTwoState;
    }

    public boolean isTimerTwoOneState() {
        return timerTwoOneState;
    }

    public boolean isTimerTwoTwoState() {
        return timerTwoTwoState;
    }

    public boolean isWelcomeHomeOneState() {
        return welcomeHomeOneState;
    }

    public boolean isWelcomeHomeTwoState() {
        return welcomeHomeTwoState;
    }

    @Override
    public String toString() {
        return "SubAdvertisementReceptacle{" +
                "enabledOne=" + enabledOne +
                ", enabledTwo=" + enabledTwo +
                ", timerOneOneState=" + timerOneOneState +
                ", timerOneTwoState=" + timerOneTwoState +
                ", timerTwoOneState=" + timerTwoOneState +
                ", timerTwoTwoState=" + timerTwoTwoState +
                ", welcomeHomeOneState=" + welcomeHomeOneState +
                ", welcomeHomeTwoState=" + welcomeHomeTwoState +
                ", wifiChanel=" + wifiChannel +
                '}';
    }
}
