/*
 * Settings and live state for a Wi-Fi camera: video quality, night vision, recording LED,
 * streaming and live-video flags, network details and motion detection. parseSubAdvertisement
 * refreshes these from a received advertisement and also tracks over-the-air update progress,
 * keeping a per-address timeout list in preferences so an update that has run too long is treated
 * as finished. Timer, revert and welcome-home operations from the base are rejected with
 * UnsupportedOperationException, so callers must check the device type before using them.
 */
package com.talbetra.switchmateapp.model.remote;

import android.app.Application;

import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisement;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementCamera;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.mqtt.MqttAdvertisementData;
import com.talbetra.switchmateapp.model.MotionDetection;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.properies.OtaTimeoutProperties;

import java.util.Objects;

public class RemoteSwitchmateCamera extends RemoteSwitchmate implements RemoteWifiConnectable {

    private String wifiVersion;
    private int videoQuality;
    private boolean nightVision;
    private boolean recordingLed;
    /**
     * Reported by the advertisement as whether the camera is connected to the video streaming
     * service.
     */
    private boolean connectedToVidleoStreammingCloud;
    private boolean liveVideoRunning;
    private String ip;
    private String wifiMacAddress;
    private String deviceUUID;
    /**
     * Filled from the advertisement's Wi-Fi channel; it has no accessor here.
     */
    private int wifiChanel;
    private MotionDetection motionDetection = new MotionDetection();
    /**
     * Holds one of the MqttAdvertisementData OTA constants once an advertisement has reported one;
     * it starts at 0.
     */
    private int otaStatus;

    public boolean isLiveVideoRunning() {
        return liveVideoRunning;
    }

    public void setLiveVideoRunning(boolean liveVideoRunning) {
        this.liveVideoRunning = liveVideoRunning;
    }

    public boolean isConnectedToVidleoStreammingCloud() {
        return connectedToVidleoStreammingCloud;
    }

    public void setConnectedToVidleoStreammingCloud(boolean connectedToVidleoStreammingCloud) {
        this.connectedToVidleoStreammingCloud = connectedToVidleoStreammingCloud;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public boolean isNightVision() {
        return nightVision;
    }

    public void setNightVision(boolean nightVision) {
        this.nightVision = nightVision;
    }

    public boolean isRecordingLed() {
        return recordingLed;
    }

    public void setRecordingLed(boolean recordingLed) {
        this.recordingLed = recordingLed;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Only the OTA_START status counts as updating; parseSubAdvertisement rewrites a start that
     * has timed out to OTA_SUCCESS, which makes this false.
     */
    public boolean isOtaUpdating() {
        return otaStatus == MqttAdvertisementData.OTA_START;
    }

    @Override
    public String getWifiMacAddress() {
        return wifiMacAddress;
    }

    @Override
    public void setWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    @Override
    public String getWifiVersion() {
        // A camera that has not reported Wi-Fi firmware yet shows "N/A" instead of null; toString
        // prints the raw field.
        return wifiVersion == null ? "N/A" : wifiVersion;
    }

    @Override
    public void setWifiVersion(String wifiVersion) {
        this.wifiVersion = wifiVersion;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public MotionDetection getMotionDetection() {
        return motionDetection;
    }

    public void setMotionDetection(MotionDetection motionDetection) {
        this.motionDetection = motionDetection;
    }

    @Override
    public String toString() {
        // Neither this class nor its base overrides hashCode, so the printed hash is Object's
        // identity hash and differs between two cameras that are equal.
        return "RemoteSwitchmateCamera{" +
                "\n hash='" + hashCode() + '\'' +
                "\n,firmwareVersion='" + firmwareVersion + '\'' +
                "\n, wifiVersion='" + wifiVersion + '\'' +
                ",\n bootloaderVersion='" + bootloaderVersion + '\'' +
                ",\n model='" + model + '\'' +
                ",\n serialNumber='" + serialNumber + '\'' +
                "\n, videoQuality=" + videoQuality +
                "\n, nightVision=" + nightVision +
                "\n, recordingLed=" + recordingLed +
                "\n, connectedToVidleoStreammingCloud=" + connectedToVidleoStreammingCloud +
                "\n, liveVideoRunning=" + liveVideoRunning +
                "\n, ip='" + ip + '\'' +
                "\n, wifiMacAddress='" + wifiMacAddress + '\'' +
                "\n, deviceUUID='" + deviceUUID + '\'' +
                "\n, motionDetection=" + motionDetection +
                '}';
    }

    /**
     * Only user-adjustable settings are compared: video quality, motion detection, night vision
     * and recording LED. Network details, streaming flags, OTA status and identity strings are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if(obj == null) {
            return false;
        }

        if (RemoteSwitchmateCamera.class != obj.getClass()) {
            return false;
        }

        RemoteSwitchmateCamera entity = (RemoteSwitchmateCamera) obj;
        return ((this.videoQuality == entity.videoQuality)
                && (Objects.equals(this.motionDetection, entity.motionDetection))
                && (this.nightVision == entity.nightVision)
                && (this.recordingLed == entity.recordingLed));
    }

    /**
     * Cameras have no timers, revert or welcome-home; these five overrides all throw.
     */
    @Override
    public Timer getTimerById(int id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isRevert() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isWelcomeHomeEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRevert(boolean revert) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTimerById(int id, Timer timer) {
        throw new UnsupportedOperationException();
    }

    /**
     * The cast runs before the null check; a null passes through and returns early, but an
     * advertisement of another subtype throws ClassCastException.
     */
    public void parseSubAdvertisement(SubAdvertisement subAdvertisement){
        SubAdvertisementCamera subAdvertisementCamera = (SubAdvertisementCamera) subAdvertisement;
        if(subAdvertisementCamera == null)
            return;

        this.firmwareVersion = subAdvertisementCamera.getBleFirmware();
        this.wifiVersion = subAdvertisementCamera.getWifiFirmware();
        this.wifiChanel = subAdvertisementCamera.getWifiChannel();
        this.videoQuality = subAdvertisementCamera.getResolution();
        this.nightVision = subAdvertisementCamera.isNightVision();
        this.recordingLed = subAdvertisementCamera.isRecordingLed();
        this.connectedToVidleoStreammingCloud = subAdvertisementCamera.isConnectedVideoStreaming();
        this.liveVideoRunning = subAdvertisementCamera.isLiveVideoRunning();
        // A fresh MotionDetection is built from the advertised enable flag, sensitivity and record
        // duration, replacing the previous object rather than changing it.
        this.motionDetection = new MotionDetection(subAdvertisementCamera.isMotionDetection(), subAdvertisementCamera.getMotionSensitivity(), subAdvertisementCamera.getRecordDuration());
        // The preferences manager comes from the application's component, so this needs the
        // application context to be available.
        PrefsManager prefsManager = SwitchmateApplication.getComponentFrom((Application) SwitchmateApplication.getAppContext()).getPrefsManager();
        OtaTimeoutProperties otaTimeoutProperties = prefsManager.getOtaTimeoutProperties();
        // A finished update, whether success or failure, removes the device from timeout tracking
        // and stores the reported status.
        if(subAdvertisementCamera.getOtaStatus() == MqttAdvertisementData.OTA_SUCCESS ||
                subAdvertisementCamera.getOtaStatus() == MqttAdvertisementData.OTA_FAILED){
            otaTimeoutProperties.removeDevice(subAdvertisementCamera.address);
            otaStatus = subAdvertisementCamera.getOtaStatus();
        } else if(subAdvertisementCamera.getOtaStatus() == MqttAdvertisementData.OTA_START) {
            otaTimeoutProperties.addDevice(subAdvertisementCamera.address);
            if (otaTimeoutProperties.isUpdateTimeout(subAdvertisementCamera.address)) {
                otaStatus = MqttAdvertisementData.OTA_SUCCESS;
            } else {
                // Any status other than start, success or failed leaves otaStatus at its previous
                // value.
                otaStatus = subAdvertisementCamera.getOtaStatus();
            }
        }
        // The timeout properties are written back on every non-null call, even when no OTA branch
        // changed them.
        prefsManager.updateOtaTimeoutProperties(otaTimeoutProperties);
    }
}
