package com.velravik.sdk.device.service;

/**
 * The response of a device command. A command that fails reports its response as the error, so it
 * is a Throwable carrying the status code.
 */
public class BaseCmdResponse extends Throwable {
    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return getClass().getSimpleName() + " code " + code;
    }
}
