/*
 * Builds the OBJECT_DEL request. The body lists the ids of the objects to delete, holding the
 * caller's list itself.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

import java.util.List;

public class ObjectDelRequest extends BaseCloudRequest {

    public Body body = new Body();

    public ObjectDelRequest(int version, List<String> object_ids) {
        super(Cmd.OBJECT_DEL, version);
        body.object_ids = object_ids;
    }

    private class Body {
        public List<String> object_ids;
    }
}
