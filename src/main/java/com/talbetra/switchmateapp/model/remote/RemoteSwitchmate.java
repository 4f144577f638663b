/*
 * Base model for a device's settings as held remotely: the common identity strings (firmware,
 * bootloader, model, serial) plus a version counter, with abstract hooks for timers, revert and
 * welcome-home that each device type fills in or rejects. getRemoteSwitchmateString serializes the
 * whole runtime object to JSON, so subclass fields are included alongside these.
 */
package com.talbetra.switchmateapp.model.remote;

import com.google.gson.Gson;
import com.talbetra.switchmateapp.model.Timer;

public abstract class RemoteSwitchmate {
    /**
     * Starts at -1 so isValid fails for any real device version until setVersion stores one.
     */
    private int version = -1;

    protected String firmwareVersion;
    protected String bootloaderVersion;
    protected String model;
    protected String serialNumber;

    public abstract Timer getTimerById(int id);

    public abstract boolean isRevert();

    public abstract boolean isWelcomeHomeEnabled();

    public abstract void setRevert(boolean revert);

    public abstract void setTimerById(int id, Timer timer);

    /**
     * True only on an exact match with the stored version, e.g. stored 3 and deviceVersion 3,
     * while a stored 2 against 4 gives false.
     */
    public boolean isValid(int deviceVersion) {
        return version == deviceVersion;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getBootloaderVersion() {
        return bootloaderVersion;
    }

    public void setBootloaderVersion(String bootloaderVersion) {
        this.bootloaderVersion = bootloaderVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Gson walks the runtime class, so a subclass instance yields its own fields as well as the
     * ones declared here.
     */
    public String getRemoteSwitchmateString() {
        return new Gson().toJson(this);
    }
}
