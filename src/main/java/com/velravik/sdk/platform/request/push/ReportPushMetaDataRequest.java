/*
 * Builds an "AppDidUpdate" request that reports the caller's push metadata maps together with a
 * fixed app type.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;
import java.util.Map;

public class ReportPushMetaDataRequest extends V5BaseRequest {
    class Body {
        int app_type;
        List<Map<String, String>> push_args;
    }

    public Body body = new Body();

    /**
     * 上报推送信息
     */
    public ReportPushMetaDataRequest(int sequence, List<Map<String, String>> push_args) {
        super("AppDidUpdate", sequence);
        // The app type is always 2 here, unlike UserAuthRequest, which takes it from an AppType.
        body.app_type = 2;
        body.push_args = push_args;
    }
}
