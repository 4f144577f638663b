/*
 * Builds the GET_DEVICE_SERVERS request, whose body names the devices whose cloud-storage servers
 * are wanted. The list is sent as given.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

import java.util.List;

public class GetDeviceServersRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetDeviceServersRequest(int version, List<String> device_ids) {
        super(Cmd.GET_DEVICE_SERVERS, version);
        body.device_ids = device_ids;
    }

    private class Body {
        public List<String> device_ids;
    }
}
