/*
 * Wraps a GetActivityServiceListResponse as a PlatformApiResult; its createBy is empty, so this
 * class reads nothing from the response.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetActivityServiceListResult extends PlatformApiResult<GetActivityServiceListResponse> {

    public GetActivityServiceListResult(GetActivityServiceListResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetActivityServiceListResponse response) {
    }
}
