/*
 * Copies each body entry of a GetPayWebServersResponse into a PayWebServer built from its server,
 * port and path, in response order. A null body leaves the list empty, and getPayWebServersList
 * returns the held list itself.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.video.sdk.cloud.storage.entity.PayWebServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment web servers.
 */
public class GetPayWebServersResult extends PlatformApiResult<GetPayWebServersResponse> {
    private final List<PayWebServer> mServers = new ArrayList<>();

    public GetPayWebServersResult(GetPayWebServersResponse response) {
        super(response);
    }

    public List<PayWebServer> getPayWebServersList() {
        return mServers;
    }

    @Override
    public void createBy(GetPayWebServersResponse response) {
        if (response.body != null) {
            for (GetPayWebServersResponse.Body server : response.body) {
                // The three parts are passed separately; unlike GetDeviceServersResult, nothing
                // here joins them into one string.
                mServers.add(new PayWebServer(server.server, server.port, server.path));
            }
        }
    }
}
