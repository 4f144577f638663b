package com.velravik.sdk;

/**
 * Build-wide SDK settings.
 */
public class VelravikSDKConfig {
    public enum SdkState {
        DEBUG, TEST, RELEASE
    }

    /**
     * DEBUG logs whole HTTP bodies, RELEASE nothing, any other state the request lines.
     */
    public static SdkState SDK_STATE = SdkState.RELEASE;
}
