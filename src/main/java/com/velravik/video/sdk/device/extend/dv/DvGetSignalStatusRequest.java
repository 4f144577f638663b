/*
 * Builds a GetSignalStatus command for one device channel. The nested body holds the device id and
 * channel number.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * 获取信号强度
 * 
 */
public class DvGetSignalStatusRequest extends DeviceExtendJsonRequest {

    public DvGetSignalStatusRequest(int request_id, String device_id,
                                    int chan_no) {
        super();
        this.request_id = request_id;
        this.cmd = "GetSignalStatus";
        this.body.device_id = device_id;
        this.body.chan_no = chan_no;
    }

    /**
     * Set by the field initializer after super() returns, so the constructor can fill it directly.
     * Nothing else in the class changes it.
     */
    private Body body = new Body();

    class Body {
        String device_id;
        int chan_no;
    }

}
