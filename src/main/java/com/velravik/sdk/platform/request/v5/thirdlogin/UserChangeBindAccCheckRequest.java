/*
 * Builds a request named UserChangeBindAccCheck by passing that name and request_id to
 * V5BaseRequest, adding no fields.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserChangeBindAccCheckRequest extends V5BaseRequest {
    public UserChangeBindAccCheckRequest(int request_id) {
        super("UserChangeBindAccCheck", request_id);
    }
}
