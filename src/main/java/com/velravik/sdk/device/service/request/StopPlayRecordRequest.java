/*
 * Carries only the channel whose SD card playback should stop. toString prints it, and an unset
 * one shows as 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Stops an SD card recording playing.
 */
public class StopPlayRecordRequest extends BaseCmdRequest {
    private int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "StopPlayRecordRequest{" + "ch_no=" + ch_no + "}";
    }
}
