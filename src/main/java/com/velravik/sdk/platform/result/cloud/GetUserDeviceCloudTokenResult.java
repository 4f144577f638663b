/*
 * Fills a list of UserCloudToken from a GetUserDeviceCloudTokenResponse by handing its body to
 * GetUserCloudTokenResult.addTokens, so both result types share one conversion.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The device storage keys the platform hands out, read as GetUserCloudTokenResult reads its keys.
 */
public class GetUserDeviceCloudTokenResult extends PlatformApiResult<GetUserDeviceCloudTokenResponse> {
    private final List<UserCloudToken> mTokens = new ArrayList<>();

    public GetUserDeviceCloudTokenResult(GetUserDeviceCloudTokenResponse response) {
        super(response);
    }

    public List<UserCloudToken> getUserCloudTokenList() {
        return mTokens;
    }

    @Override
    public void createBy(GetUserDeviceCloudTokenResponse response) {
        // addTokens adds nothing for a null body. It stores each expiry as UTC epoch seconds, so a
        // time one hundred seconds after the epoch becomes 100, and an expiry that is null or
        // fails to parse becomes 0.
        GetUserCloudTokenResult.addTokens(mTokens, response.body);
    }
}
