/*
 * Builds a request named UserChangeBindAcc by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserChangeBindAccRequest extends V5BaseRequest {
    public UserChangeBindAccRequest(int request_id) {
        super("UserChangeBindAcc", request_id);
    }
}
