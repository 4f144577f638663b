/*
 * Wraps an AutoPaySupportResponse as a PlatformApiResult; its createBy is empty, so this class
 * reads nothing from the response.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class AutoPaySupportResult extends PlatformApiResult<AutoPaySupportResponse> {

    public AutoPaySupportResult(AutoPaySupportResponse response) {
        super(response);
    }

    @Override
    public void createBy(AutoPaySupportResponse response) {
    }
}
