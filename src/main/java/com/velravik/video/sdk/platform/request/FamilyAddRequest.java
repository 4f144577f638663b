/*
 * Builds a FamilyAdd command whose body carries only the new family's name.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyAddRequest extends BaseVideoRequest {

    public Body body = new Body();

    public FamilyAddRequest(int requestId, String name) {
        super("FamilyAdd", requestId);
        body.name = name;
    }

    class Body {
        String name;
    }
}
