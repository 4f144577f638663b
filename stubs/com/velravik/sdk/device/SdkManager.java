/*
 * Stand-in for the native device SDK's entry (libdevice): the command interface to the cameras
 * and the dispatchers of their media and connection callbacks. The cameras are stand-ins too.
 */
package com.velravik.sdk.device;

public class SdkManager {
    private static final SdkManager sInstance = new SdkManager();

    private final Command mCommand = new Command();
    private final CallbackDispatcher mCallbackDispatcher = new CallbackDispatcher();

    public static SdkManager get() {
        return sInstance;
    }

    public Command command() {
        return mCommand;
    }

    public CallbackDispatcher cbDispatcher() {
        return mCallbackDispatcher;
    }

    public static class CallbackDispatcher {
        private final VideoDispatcher mVideo = new VideoDispatcher();
        private final AudioDispatcher mAudio = new AudioDispatcher();
        private final ConnectionDispatcher mConnection = new ConnectionDispatcher();

        public VideoDispatcher videoDispatcher() {
            return mVideo;
        }

        public AudioDispatcher audioDispatcher() {
            return mAudio;
        }

        public ConnectionDispatcher connectionDispatcher() {
            return mConnection;
        }
    }
}
