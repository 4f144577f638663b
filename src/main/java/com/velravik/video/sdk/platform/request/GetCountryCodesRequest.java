/*
 * Builds a paged GetCountryCodes command; page number and size go to BaseVideoRequest, and it has
 * no body.
 */
package com.velravik.video.sdk.platform.request;

public class GetCountryCodesRequest extends BaseVideoRequest {

    public GetCountryCodesRequest(int requestId, int pageNo, int pageSize) {
        super("GetCountryCodes", requestId, pageNo, pageSize);
    }
}
