/*
 * Builds a paged GetSceneDeviceState command for one scene: page number and size go to
 * BaseVideoRequest, and the scene id goes into the body.
 */
package com.velravik.video.sdk.platform.request;

public class GetSceneDeviceStateRequest extends BaseVideoRequest {

    public Body body = new Body();

    public GetSceneDeviceStateRequest(int requestId, int sceneId, int pageNo, int pageSize) {
        super("GetSceneDeviceState", requestId, pageNo, pageSize);
        body.scene_id = sceneId;
    }

    class Body {
        int scene_id;
    }
}
