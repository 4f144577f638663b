/*
 * Builds the GetCurrentCountryCode command; it adds no body fields of its own.
 */
package com.velravik.video.sdk.platform.request;

public class GetCurrentCountryCodesRequest extends BaseVideoRequest {

    public GetCurrentCountryCodesRequest(int requestId) {
        super("GetCurrentCountryCode", requestId);
    }
}
