/*
 * Model for a doorbell that only carries the base identity strings and version; every timer,
 * revert and welcome-home operation throws UnsupportedOperationException.
 */
package com.talbetra.switchmateapp.model.remote;

import com.talbetra.switchmateapp.model.Timer;

public class RemoteSwitchmateDoorbell extends RemoteSwitchmate {

    @Override
    public String toString() {
        return "RemoteSwitchmateDoorbell{," +
                "\n firmwareVersion='" + firmwareVersion + '\'' +
                ",\n bootloaderVersion='" + bootloaderVersion + '\'' +
                ",\n model='" + model + '\'' +
                ",\n serialNumber='" + serialNumber + '\'' +
                '}';
    }

    public RemoteSwitchmateDoorbell() {
    }

    /**
     * Callers that treat all devices alike must check the type first, because these overrides
     * throw rather than return a default.
     */
    @Override
    public boolean isWelcomeHomeEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isRevert() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setRevert(boolean revert) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Timer getTimerById(int id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTimerById(int id, Timer timer) {
        throw new UnsupportedOperationException();
    }
}
