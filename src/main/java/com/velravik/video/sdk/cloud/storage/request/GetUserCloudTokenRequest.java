/*
 * Builds the USER_CLOUD_TOKEN request, which carries only the command and version and no body.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

public class GetUserCloudTokenRequest extends BaseCloudRequest {

    public GetUserCloudTokenRequest(int version) {
        super(Cmd.USER_CLOUD_TOKEN, version);
    }
}
