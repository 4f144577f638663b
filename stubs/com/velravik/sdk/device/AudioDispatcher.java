/*
 * Stand-in for the native device SDK's dispatcher of audio frames: unregistering stops a stand-in
 * camera's sound (see Command).
 */
package com.velravik.sdk.device;

import java.util.Set;

public class AudioDispatcher {

    public void unregisterAll(String deviceId) {
        Set<String> state = deviceId == null ? null : Command.CAMERAS.get(deviceId);
        if (state != null) {
            state.remove("audio");
        }
    }
}
