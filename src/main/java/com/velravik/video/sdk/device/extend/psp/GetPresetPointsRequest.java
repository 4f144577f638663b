/*
 * Asks the device for one channel's preset points with the GetPsp command. The constructor takes
 * the channel number first, then the request id.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GetPresetPointsRequest extends DeviceExtendJsonRequest {
    private Body body;

    public GetPresetPointsRequest(int ch_no, int request_id) {
        body = new Body();
        this.request_id = request_id;
        cmd = "GetPsp";
        body.ch_no = ch_no;
    }

    class Body {
        int ch_no;
    }
}
