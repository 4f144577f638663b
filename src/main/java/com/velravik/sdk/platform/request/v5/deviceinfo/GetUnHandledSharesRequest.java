/*
 * Builds a request named GetUnHandledShares by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUnHandledSharesRequest extends V5BaseRequest {
    public GetUnHandledSharesRequest(int request_id) {
        super("GetUnHandledShares", request_id);
    }
}
