/*
 * Builds the GET_WEBPLAY_URL request for one stored object. The body carries that object's id as
 * given.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

public class GetWebPlayUrlRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetWebPlayUrlRequest(int version, String object_id) {
        super(Cmd.GET_WEBPLAY_URL, version);
        body.object_id = object_id;
    }

    private class Body {
        public String object_id;
    }
}
