/*
 * Builds a pairing body in one of two shapes, both with a client value. oldRequest sets the
 * registration token and newRequest sets the app UUID, so the other field stays null. Platform and
 * appVersion are fixed and go into every body.
 */
package com.talbetra.switchmateapp.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class PairHubRequest {
    @SerializedName("client")
    private String client;
    @SerializedName("registrationToken")
    private String fcmToken;
    @SerializedName("appUUID")
    private String appUuid;
    @SerializedName("platform")
    private final String platform = "android";
    @SerializedName("appVersion")
    private final String appVersion = "3";

    /**
     * Left public so Gson-style reflection can build an instance; callers normally use the two
     * factory methods.
     */
    public PairHubRequest() {
        // empty
    }

    public static PairHubRequest oldRequest(String client, String fcmToken) {
        PairHubRequest request = new PairHubRequest();
        request.client = client;
        request.fcmToken = fcmToken;
        return request;
    }

    public static PairHubRequest newRequest(String client, String appUuid) {
        PairHubRequest request = new PairHubRequest();
        request.client = client;
        request.appUuid = appUuid;
        return request;
    }


}
