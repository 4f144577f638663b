/*
 * Decodes a camera's payload bytes into firmware versions, Wi-Fi channel, record duration and
 * setting flags; SubAdvertisementFactory builds it even when the payload is null or short.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

public class SubAdvertisementCamera implements SubAdvertisement {

    public String address;
    private String bleFirmware;
    private String wifiFirmware;
    private int wifiChannel;
    private int recordDuration;
    private boolean motionDetection;
    private boolean nightVision;
    private boolean recordingLed;
    private int motionSensitivity;
    private int resolution;
    private boolean pirEvent;
    private boolean connectedVideoStreaming;
    private boolean liveVideoRunning;
    private int otaStatus;

    /**
     * Null data leaves every field at its default. A payload shorter than 10 bytes fills fields in
     * order until the first out-of-range index, whose exception is swallowed, so the fields set
     * before it keep their values.
     */
    SubAdvertisementCamera(String address, byte [] data) {
        this.address = address;
        if (data == null)
            return;

        try
        {
            // Each version is three signed bytes joined by dots, for example bytes 1, 2, 3 give
            // "1.2.3"; a byte of 0xFF prints as -1.
            bleFirmware = String.valueOf(data[0]) + "." + String.valueOf(data[1]) + "." + String.valueOf(data[2]);
            wifiFirmware = String.valueOf(data[3]) + "." + String.valueOf(data[4]) + "." + String.valueOf(data[5]);
            wifiChannel = data[6];
            recordDuration = data[7];
            // Byte 8 bits: 0 motion detection, 1 night vision, 2 recording LED, 3-4 motion
            // sensitivity, 5-6 resolution.
            motionDetection = (data[8] & 0x01) == 0x01;
            nightVision = (data[8] & 0x02) == 0x02;
            recordingLed = (data[8] & 0x04) == 0x04;
            // Two-bit levels where the higher bit wins: bit 4 set gives 2 whatever bit 3 holds,
            // bit 3 alone gives 1, neither gives 0; so 0x18 gives 2 and 0x08 gives 1.
            motionSensitivity = (data[8] & 0x10) == 0x10 ? 2 : (data[8] & 0x08) == 0x08 ? 1 : 0;
            resolution = (data[8] & 0x40) == 0x40 ? 2 : (data[8] & 0x20) == 0x20 ? 1 : 0;
            // Byte 9 bits: 0 PIR event, 1 connected streaming, 2 live video, 3-4 OTA status, read
            // with the same higher-bit-wins rule.
            pirEvent = (data[9] & 0x01) == 0x01;
            connectedVideoStreaming = (data[9] & 0x02) == 0x02;
            liveVideoRunning = (data[9] & 0x04) == 0x04;
            otaStatus = (data[9] & 0x10) == 0x10 ? 2 : (data[9] & 0x08) == 0x08 ? 1 : 0;
        }
        catch (Exception e)
        {
        }
    }

    public String getBleFirmware() {
        return bleFirmware;
    }

    public int getMotionSensitivity() {
        return motionSensitivity;
    }

    public int getOtaStatus() {
        return otaStatus;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public int getResolution() {
        return resolution;
    }

    public int getWifiChannel() {
        return wifiChannel;
    }

    public String getWifiFirmware() {
        return wifiFirmware;
    }

    public boolean isConnectedVideoStreaming() {
        return connectedVideoStreaming;
    }

    public boolean isLiveVideoRunning() {
        return liveVideoRunning;
    }

    public boolean isMotionDetection() {
        return motionDetection;
    }

    public boolean isNightVision() {
        return nightVision;
    }

    public boolean isRecordingLed() {
        return recordingLed;
    }

    @Override
    public String toString() {
        return "SubAdvertisementCamera{" +
                "bleFW='" + bleFirmware + '\'' +
                ", wifiFW='" + wifiFirmware + '\'' +
                ", wifiChanel=" + wifiChannel +
                ", recordDurationPerTriger=" + recordDuration +
                ", motionDetection=" + motionDetection +
                ", nightVision=" + nightVision +
                ", recordingLED=" + recordingLed +
                ", motionSensitivity=" + motionSensitivity +
                ", resolution=" + resolution +
                ", pirEvent=" + pirEvent +
                ", connectedVideoStreaming=" + connectedVideoStreaming +
                ", liveVideoRunning=" + liveVideoRunning +
                ", otaStatus=" + otaStatus +
                '}';
    }
}
