/*
 * Builds a GetPspImage command: the constructor sets the inherited request id and cmd, and fills
 * its nested body with the channel number and preset point id.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GetPresetPointImageRequest extends DeviceExtendJsonRequest {
    private Body body;

    public GetPresetPointImageRequest(int request_id, int ch_no, int psp_id) {
        super();
        body = new Body();
        this.request_id = request_id;

        cmd = "GetPspImage";
        body.ch_no = ch_no;
        body.psp_id = psp_id;
    }

    class Body {
        int ch_no;
        int psp_id;
    }
}
