/*
 * Carries the channel and the PTZ action to run. toString prints both, and a code never set prints
 * as null through string concatenation.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Turns a camera (pan, tilt, zoom) or stops it.
 */
public class PtzCtrlRequest extends BaseCmdRequest {
    private int ch_no;
    private PTZ code;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setCode(PTZ code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "PtzCtrlRequest{" + "ch_no=" + ch_no + ", " + "code=" + code + "}";
    }
}
