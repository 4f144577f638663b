/*
 * Builds the GET_FREE_SERVICE request, which carries only the command and version and no body.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

public class GetFreeServiceRequest extends BaseCloudRequest {

    public GetFreeServiceRequest(int version) {
        super(Cmd.GET_FREE_SERVICE, version);
    }
}
