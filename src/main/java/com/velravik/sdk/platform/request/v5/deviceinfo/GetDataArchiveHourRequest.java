/*
 * Builds a request named GetDataArchiveHour by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDataArchiveHourRequest extends V5BaseRequest {
    public GetDataArchiveHourRequest(int request_id) {
        super("GetDataArchiveHour", request_id);
    }
}
