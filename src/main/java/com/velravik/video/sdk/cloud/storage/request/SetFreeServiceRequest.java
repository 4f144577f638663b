/*
 * Builds the SET_FREE_SERVICE request, whose body names the chosen free package by its id.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

public class SetFreeServiceRequest extends BaseCloudRequest {

    public Body body = new Body();

    public SetFreeServiceRequest(int version, int package_id) {
        super(Cmd.SET_FREE_SERVICE, version);
        body.package_id = package_id;
    }

    private class Body {
        public int package_id;
    }
}
