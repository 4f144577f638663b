/*
 * Keeps the use_platform array from the response body, which getPlatform returns; a null response
 * leaves it null.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;

public class SelectPushPlatformResult extends PlatformApiResult<SelectPushPlatformResponse>{


    public SelectPushPlatformResult(SelectPushPlatformResponse response) {
        super(response);
    }

    int[] use_platform;
    public int[] getPlatform(){
        return use_platform;
    }

    @Override
    public void createBy(SelectPushPlatformResponse response) {
        if(response != null) {
            // The response's own array is stored, not a copy; the body must be non-null.
            use_platform = response.body.use_platform;
        }
    }
}
