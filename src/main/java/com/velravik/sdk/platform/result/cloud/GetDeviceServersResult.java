/*
 * Maps each device_id in a GetDeviceServersResponse to one address string joined from that entry's
 * server, port and path. A null body leaves the map empty, and getServerPaths returns the held map
 * itself.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Each device's cloud server, as the URL its recording calls go to.
 */
public class GetDeviceServersResult extends PlatformApiResult<GetDeviceServersResponse> {
    private final Map<String, String> mServerPaths = new HashMap<>();

    public GetDeviceServersResult(GetDeviceServersResponse response) {
        super(response);
    }

    public Map<String, String> getServerPaths() {
        return mServerPaths;
    }

    @Override
    public void createBy(GetDeviceServersResponse response) {
        if (response.body != null) {
            for (GetDeviceServersResponse.Body server : response.body) {
                // Only a colon is inserted, before the port. For example, server "s", port 8080
                // and path "/p" give "s:8080/p". If a device_id repeats, HashMap.put keeps the
                // last entry.
                mServerPaths.put(server.device_id, server.server + ":" + server.port + server.path);
            }
        }
    }
}
