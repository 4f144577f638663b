/*
 * Carries a channel, the channels to mix and their count. The array is kept by reference,
 * chans_count is not checked against its length, and toString prints a null array as null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Picks the channels a recorder sends mixed in one stream.
 */
public class SetChanRequest extends BaseCmdRequest {
    private int ch_no;
    private int[] chans;
    private int chans_count;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setChans(int[] chans) {
        this.chans = chans;
    }

    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }

    @Override
    public String toString() {
        return "SetChanRequest{" + "ch_no=" + ch_no + ", " + "chans=" + java.util.Arrays.toString(chans) + ", " + "chans_count=" + chans_count + "}";
    }
}
