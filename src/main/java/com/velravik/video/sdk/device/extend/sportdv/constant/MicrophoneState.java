/*
 * Microphone states with the codes 0 for closed and 1 for open. getMicrophoneState maps a code
 * back to its constant and returns null for anything else.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

public enum MicrophoneState {
    /**
     * 关
     */
    CLOSE(0),

    /**
     * 开
     */
    OPEN(1),
    ;

    private int state;

    MicrophoneState(int state) {
        this.state = state;
    }

    public static MicrophoneState getMicrophoneState(int state) {
        if (CLOSE.state == state) return CLOSE;
        else if (OPEN.state == state) return OPEN;
        else return null;
    }


    public int getState() {
        return state;
    }
}
