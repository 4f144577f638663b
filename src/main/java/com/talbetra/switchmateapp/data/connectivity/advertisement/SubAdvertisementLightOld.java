/*
 * Decodes the old light switch's seventh payload byte into on state, inversion, time-sync need and
 * a stepped battery percentage.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

public class SubAdvertisementLightOld implements SubAdvertisement {

    private boolean inverted;
    private boolean enabledOne;
    private boolean timeSyncNeeded;
    private int battery;

    /**
     * Only byte 6 is read, and the factory guarantees at least 7 bytes. Bit 0 is the on state,
     * bits 1-3 the battery level, bit 4 time sync and bit 5 inversion.
     */
    SubAdvertisementLightOld(byte[] data) {
        enabledOne = enabledFromBits(data[6]);
        inverted = invertedFromBits(data[6]);
        timeSyncNeeded = timeSyncFromBits(data[6]);
        battery = batteryFromBits(data[6]);
    }

    public int getBattery() {
        return battery;
    }

    public boolean isEnabledOne() {
        return enabledOne;
    }

    public boolean isInverted() {
        return inverted;
    }

    public boolean isTimeSyncNeeded() {
        return timeSyncNeeded;
    }

    @Override
    public String toString() {
        return "SubAdvertisementLightOld{" +
                "inverted=" + inverted +
                ", enabledOne=" + enabledOne +
                ", timeSyncNeeded=" + timeSyncNeeded +
                ", battery=" + battery +
                '}';
    }

    /**
     * Maps a 3-bit level to a percentage; for example byte 0x0B (binary 1011) gives level 5, which
     * returns 60.
     */
    private int batteryFromBits(byte bits) {
        // Masking after the shift keeps even a sign-extended negative byte within 0..7, so the
        // default branch is never reached.
        int batteryVal = (bits >> 1) & 0x7;

        switch (batteryVal) {
            case 0:
                return 0;

            case 1:
                return 5;

            case 2:
                return 10;

            case 3:
                return 20;

            case 4:
                return 40;

            case 5:
                return 60;

            case 6:
                return 80;

            case 7:
                return 100;

            default:
                return 0;
        }
    }

    private boolean enabledFromBits(byte bits) {
        return (bits & 0x01) == 0x01;
    }

    private boolean invertedFromBits(byte bits) {
        return ((bits >> 5) & 0x01) == 0x01;
    }

    private boolean timeSyncFromBits(byte bits) {
        return ((bits >> 4) & 0x01) == 0x01;
    }
}
