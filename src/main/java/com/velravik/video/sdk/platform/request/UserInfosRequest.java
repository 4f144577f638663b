/*
 * Builds a UserInfos request that can name accounts in two ways, by user names and by user guids.
 * Both lists are stored as given, and neither one is checked.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class UserInfosRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserInfosRequest(int requestId, List<String> userNames, List<String> userGuids) {
        super("UserInfos", requestId);
        body.user_names = userNames;
        body.user_guids = userGuids;
    }

    class Body {
        List<String> user_names;
        List<String> user_guids;
    }
}
