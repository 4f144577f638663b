/*
 * Builds the CHECK_DEVICE_STREAM_TYPE request: the base class takes the command and version, and
 * the body carries the device id list as given.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

import java.util.List;

public class CheckDeviceStreamTypeRequest extends BaseCloudRequest {

    public Body body = new Body();

    public CheckDeviceStreamTypeRequest(int version, List<String> device_ids) {
        super(Cmd.CHECK_DEVICE_STREAM_TYPE, version);
        body.device_ids = device_ids;
    }

    private class Body {
        public List<String> device_ids;
    }
}
