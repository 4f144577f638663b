/*
 * Carries only the channel to open talk-back on. toString prints it, and an unset ch_no shows as
 * 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Starts talking to a camera.
 */
public class StartTalkBackRequest extends BaseCmdRequest {
    private int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "StartTalkBackRequest{" + "ch_no=" + ch_no + "}";
    }
}
