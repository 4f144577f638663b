/*
 * V5BaseRequest named "GetAppManualUrl", built from a request id alone with no body or checks.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetAppManualUrlRequest extends V5BaseRequest {
    public GetAppManualUrlRequest(int request_id) {
        super("GetAppManualUrl", request_id);
    }
}
