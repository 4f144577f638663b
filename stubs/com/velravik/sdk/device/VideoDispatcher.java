/*
 * Stand-in for the native device SDK's dispatcher of video frames: the frame callbacks waiting on
 * each stand-in camera are its channels streaming video (see Command).
 */
package com.velravik.sdk.device;

import java.util.Set;

public class VideoDispatcher {

    public int getCallbacksCount(String deviceId) {
        Set<String> state = deviceId == null ? null : Command.CAMERAS.get(deviceId);
        return state != null && state.contains("video") ? 1 : 0;
    }
}
