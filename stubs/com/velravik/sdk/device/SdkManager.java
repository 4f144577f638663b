/*
 * Stand-in for the native device SDK's entry (libdevice): the command interface to the cameras
 * and the dispatchers of their media and connection callbacks. The cameras are stand-ins too.
 */
package com.velravik.sdk.device;

public class SdkManager {
    private static final SdkManager sInstance = new SdkManager();

    private final Command mCommand = new Command();

    public static SdkManager get() {
        return sInstance;
    }

    public Command command() {
        return mCommand;
    }
}
