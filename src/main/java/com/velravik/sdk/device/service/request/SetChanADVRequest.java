/*
 * Carries the sending channel, the matrix width and height, the channel list and its count.
 * setChans keeps the caller's array itself, so later changes to that array show here.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Picks the channels a recorder sends, laid out in a matrix.
 */
public class SetChanADVRequest extends BaseCmdRequest {
    private int ch_no;
    private int matrix_x;
    private int matrix_y;
    private int[] chans;
    /**
     * Set apart from chans: nothing here ties it to chans.length, so the caller keeps the two in
     * step.
     */
    private int chans_count;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setMatrix_x(int matrix_x) {
        this.matrix_x = matrix_x;
    }

    public void setMatrix_y(int matrix_y) {
        this.matrix_y = matrix_y;
    }

    public void setChans(int[] chans) {
        this.chans = chans;
    }

    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }

    @Override
    public String toString() {
        return "SetChanADVRequest{" + "ch_no=" + ch_no + ", " + "matrix_x=" + matrix_x + ", " + "matrix_y=" + matrix_y + ", " + "chans=" + java.util.Arrays.toString(chans) + ", " + "chans_count=" + chans_count + "}";
    }
}
