/*
 * Reads a light switch's payload as one flag per byte, where a flag is true only when its byte
 * equals exactly 1.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

public class SubAdvertisementLight implements SubAdvertisement {

    private boolean timerOneOneState;
    private boolean timerOneTwoState;
    private boolean enabledOne;
    private boolean welcomeHomeOneState;
    private boolean motionSensorOn = false;
    private boolean lightSensorOn = false;

    /**
     * At least 4 bytes are required, which the factory checks. Bytes 4 and 5 are optional; when
     * they are absent, motionSensorOn and lightSensorOn stay false. For example {1,0,1,0} sets
     * enabledOne and timerOneTwoState true and the others false.
     */
    SubAdvertisementLight(byte[] data) {
        timerOneOneState = data[1] == 0x01;
        timerOneTwoState = data[2] == 0x01;
        enabledOne = data[0] == 0x01;
        welcomeHomeOneState = data[3] == 0x01;

        if (data.length > 4) {
            motionSensorOn = data[4] == 0x01;
        }
        if (data.length > 5) {
            lightSensorOn = data[5] == 0x01;
        }
    }

    public boolean isEnabledOne() {
        return enabledOne;
    }

    public boolean isTimerOneOneState() {
        return timerOneOneState;
    }

    public boolean isTimerOneTwoState() {
        return timerOneTwoState;
    }

    public boolean isWelcomeHomeOneState() {
        return welcomeHomeOneState;
    }

    @Override
    public String toString() {
        return "SubAdvertisementLight{" +
                "timerOneOneState=" + timerOneOneState +
                ", timerOneTwoState=" + timerOneTwoState +
                ", enabledOne=" + enabledOne +
                ", welcomeHomeOneState=" + welcomeHomeOneState +
                ", motionSensorOn=" + motionSensorOn +
                ", lightSensorOn=" + lightSensorOn +
                '}';
    }
}
