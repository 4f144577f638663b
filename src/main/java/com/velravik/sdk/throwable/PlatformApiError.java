/*
 * Carries the platform's error code and description and builds the exception message from both.
 */
package com.velravik.sdk.throwable;

/**
 * The platform answered with an error code.
 */
public class PlatformApiError extends RuntimeException {
    private final int mPlatformErrorCode;
    private final String mErrorDescription;

    public PlatformApiError(int platformErrorCode, String errorDescription) {
        // The message is code, colon, description: 42 with "timeout" gives "42: timeout", and a
        // null description shows as "null".
        super(platformErrorCode + ": " + errorDescription);
        mPlatformErrorCode = platformErrorCode;
        mErrorDescription = errorDescription;
    }

    public int getPlatformErrorCode() {
        return mPlatformErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }
}
