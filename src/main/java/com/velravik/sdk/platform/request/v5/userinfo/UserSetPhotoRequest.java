/*
 * Builds a request named UserSetPhoto, handing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserSetPhotoRequest extends V5BaseRequest {
    public UserSetPhotoRequest(int request_id) {
        super("UserSetPhoto", request_id);
    }
}
