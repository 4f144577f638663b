/*
 * Reads the state code from the response body and maps it to an AssuranceServState, which
 * getAssuranceServState returns.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;

public class GetAssuranceServiceResult extends PlatformApiResult<GetAssuranceServiceResponse> {

    AssuranceServState assuranceServState;
    public GetAssuranceServiceResult(GetAssuranceServiceResponse response) {
        super(response);
        // The constructor calls createBy itself, so the state is filled in as soon as the object
        // is built.
        createBy(response);
    }

    public AssuranceServState getAssuranceServState() {
        return assuranceServState;
    }

    @Override
    public void createBy(GetAssuranceServiceResponse response) {
        GetAssuranceServiceResponse.Body body = response.body;
        // Without a body the state stays null.
        if (body != null) {
            assuranceServState = AssuranceServState.getAssuranceServState(body.state);
        }
    }
}
