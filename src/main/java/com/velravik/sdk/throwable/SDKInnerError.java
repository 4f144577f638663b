package com.velravik.sdk.throwable;

/**
 * The SDK failed inside, not the platform.
 */
public class SDKInnerError extends RuntimeException {
    public SDKInnerError(String message) {
        super(message);
    }
}
