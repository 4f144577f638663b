/*
 * Carries only the channel whose live video should stop. toString prints it, and an unset one
 * shows as 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Stops a channel's live video.
 */
public class StopVideoRequest extends BaseCmdRequest {
    private int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "StopVideoRequest{" + "ch_no=" + ch_no + "}";
    }
}
