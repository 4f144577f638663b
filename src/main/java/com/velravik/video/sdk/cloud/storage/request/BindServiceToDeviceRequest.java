/*
 * Builds a BindServiceToDevice request whose body carries an action number taken from an
 * ActionState, together with the device id, channel number and service id.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.ActionState;

public class BindServiceToDeviceRequest extends BaseCloudRequest {

    public Body body = new Body();

    /**
     * @param version    版本号
     * @param state      绑定或解绑定
     * @param chan_no    通道号
     * @param id         服务id
     */
    public BindServiceToDeviceRequest(int version, ActionState state,
                                      String device_id, int chan_no, String id) {
        super("BindServiceToDevice", version);
        // state must be non-null, and only its getNum() value is sent as action.
        body.action = state.getNum();
        body.device_id = device_id;
        body.chan_no = chan_no;
        body.id = id;
    }

    private class Body {
        public int action;//绑定或解绑定
        public String device_id;
        public int chan_no;
        public String id;
    }
}
