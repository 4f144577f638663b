/*
 * Holds a list of GetUserCloudTokenResponse.Body entries, so both responses share one token shape.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetUserDeviceCloudTokenResponse extends BaseResponse {
    public List<GetUserCloudTokenResponse.Body> body;
}
