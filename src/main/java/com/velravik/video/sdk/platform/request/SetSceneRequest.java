/*
 * Builds a SetScene request whose body holds only the integer scene id.
 */
package com.velravik.video.sdk.platform.request;

public class SetSceneRequest extends BaseVideoRequest {

    public Body body = new Body();

    public SetSceneRequest(int requestId, int sceneId) {
        super("SetScene", requestId);
        body.scene_id = sceneId;
    }

    class Body {
        int scene_id;
    }
}
