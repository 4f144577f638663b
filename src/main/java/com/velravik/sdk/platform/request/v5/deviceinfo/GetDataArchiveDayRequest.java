/*
 * Builds a request named GetDataArchiveDay by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDataArchiveDayRequest extends V5BaseRequest {
    public GetDataArchiveDayRequest(int request_id) {
        super("GetDataArchiveDay", request_id);
    }
}
