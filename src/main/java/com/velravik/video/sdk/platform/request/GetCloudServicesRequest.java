/*
 * Builds the GetCloudServices command; it adds no body fields beyond the request id.
 */
package com.velravik.video.sdk.platform.request;

public class GetCloudServicesRequest extends BaseVideoRequest {

    public GetCloudServicesRequest(int requestId) {
        super("GetCloudServices", requestId);
    }
}
