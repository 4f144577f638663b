/*
 * Builds an SdStorageInfo request for one channel; the body carries just the channel number, and
 * the command string selects the query.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class SportDvGetSDStorageInfoRequest extends DeviceExtendJsonRequest {

    private Body body = new Body();

    public SportDvGetSDStorageInfoRequest(int chan_no) {
        cmd = "SdStorageInfo";
        body.chan_no = chan_no;
    }

    class Body {
        int chan_no;
    }
}
