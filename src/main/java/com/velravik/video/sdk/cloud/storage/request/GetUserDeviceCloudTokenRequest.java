/*
 * Builds the USER_DEVICE_CLOUD_TOKEN request, which carries only the command and the version, with
 * no body.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

public class GetUserDeviceCloudTokenRequest extends BaseCloudRequest {

    public GetUserDeviceCloudTokenRequest(int version) {
        super(Cmd.USER_DEVICE_CLOUD_TOKEN, version);
    }
}
