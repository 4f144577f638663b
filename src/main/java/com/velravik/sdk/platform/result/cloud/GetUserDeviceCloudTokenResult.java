package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The storage keys the platform hands out; each expires at getCloudExpireTime(), in seconds.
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
        if (response.body == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (GetUserDeviceCloudTokenResponse.Body body : response.body) {
            UserCloudToken token = new UserCloudToken();
            token.setCloudKeyId(body.cloud_keyId);
            token.setCloudKeySecret(body.cloud_keySecret);
            token.setCloudToken(body.cloud_token);
            try {
                token.setCloudExpireTime(format.parse(body.cloud_expireTime).getTime() / 1000);
            } catch (ParseException | NullPointerException e) {
                // an expiry that cannot be read counts as expired
                token.setCloudExpireTime(0);
            }
            mTokens.add(token);
        }
    }
}
