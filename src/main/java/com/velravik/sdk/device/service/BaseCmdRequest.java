package com.velravik.sdk.device.service;

/**
 * The request of a device command.
 */
public abstract class BaseCmdRequest {
    /**
     * True when a field the command needs is missing; the command is then not sent.
     */
    public boolean checkNull() {
        return false;
    }
}
