/*
 * Builds one page of the GET_DOWN_LOAD_OBJECT_INFO request. The page index and size go to the base
 * class, and the body lists the object ids.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

import java.util.List;

public class GetDownLoadObjectInfoRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetDownLoadObjectInfoRequest(int version, List<String> object_ids, int pageIndex, int pageSize) {
        super(Cmd.GET_DOWN_LOAD_OBJECT_INFO, version, pageIndex, pageSize);
        body.object_ids = object_ids;
    }

    private class Body {
        public List<String> object_ids;
    }
}
