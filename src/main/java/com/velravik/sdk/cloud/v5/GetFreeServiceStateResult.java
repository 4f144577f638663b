/*
 * Wraps a GetFreeServiceStateResponse as a PlatformApiResult; its createBy is empty, so nothing is
 * read from the response.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetFreeServiceStateResult extends PlatformApiResult<GetFreeServiceStateResponse> {

    public GetFreeServiceStateResult(GetFreeServiceStateResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetFreeServiceStateResponse response) {
    }
}
