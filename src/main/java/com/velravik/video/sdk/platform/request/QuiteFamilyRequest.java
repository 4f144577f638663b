/*
 * Builds a QuiteFamily request whose body holds only the integer family id passed to the
 * constructor.
 */
package com.velravik.video.sdk.platform.request;

public class QuiteFamilyRequest extends BaseVideoRequest {

    public Body body = new Body();

    public QuiteFamilyRequest(int requestId, int familyId) {
        super("QuiteFamily", requestId);
        body.family_id = familyId;
    }

    class Body {
        int family_id;
    }
}
