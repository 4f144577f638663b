package com.velravik.sdk.throwable;

/**
 * A request failed its own parameter check and was not sent.
 */
public class ParameterError extends RuntimeException {
    public ParameterError() {
        super("request parameters not valid");
    }
}
