/*
 * Carries the channel, quality, client type and a vstrm value for a live video start. toString
 * prints all four, and an unset client_type prints as null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Starts a channel's live video at a quality (1 to 100).
 */
public class StartVideoRequest extends BaseCmdRequest {
    private int ch_no;
    /**
     * The setter stores any int, so keeping it between 1 and 100 is left to the caller.
     */
    private int video_quality;
    private ClientType client_type;
    private int vstrm;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    public void setClient_type(ClientType client_type) {
        this.client_type = client_type;
    }

    public void setVstrm(int vstrm) {
        this.vstrm = vstrm;
    }

    @Override
    public String toString() {
        return "StartVideoRequest{" + "ch_no=" + ch_no + ", " + "video_quality=" + video_quality + ", " + "client_type=" + client_type + ", " + "vstrm=" + vstrm + "}";
    }
}
