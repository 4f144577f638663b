/*
 * Builds the GET_PAY_WEB_SERVERS request, which carries only the command and version, with no
 * body.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.base.BaseRequest.Cmd;

public class GetPayWebServersRequest extends BaseCloudRequest {

    public GetPayWebServersRequest(int version) {
        super(Cmd.GET_PAY_WEB_SERVERS, version);
    }
}
