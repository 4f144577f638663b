package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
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
public class GetUserCloudTokenResult extends PlatformApiResult<GetUserCloudTokenResponse> {
    private final List<UserCloudToken> mTokens = new ArrayList<>();

    public GetUserCloudTokenResult(GetUserCloudTokenResponse response) {
        super(response);
    }

    public List<UserCloudToken> getUserCloudTokenList() {
        return mTokens;
    }

    @Override
    public void createBy(GetUserCloudTokenResponse response) {
        addTokens(mTokens, response.body);
    }

    /**
     * Adds a token for each body entry (none when absent); also reads the device cloud tokens.
     */
    static void addTokens(List<UserCloudToken> tokens, List<GetUserCloudTokenResponse.Body> bodies) {
        if (bodies == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (GetUserCloudTokenResponse.Body body : bodies) {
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
            tokens.add(token);
        }
    }
}
