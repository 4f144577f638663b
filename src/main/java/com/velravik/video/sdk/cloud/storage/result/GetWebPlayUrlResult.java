/*
 * Builds a web play URL string for PlatformCmd.getWebPlayUrl from the address parts given to the
 * constructor.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class GetWebPlayUrlResult extends PlatformResult {
    private String url;

    public String getUrl() {
        return url;
    }

    public GetWebPlayUrlResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getWebPlayUrl;
    }

    public GetWebPlayUrlResult(int requestId, String protocol, String ip, int port, String path, String fileName) {
        this(requestId);
        // For ip "cam", port 8080, path "vod" and fileName "a.mp4", the result is
        // "cam:8080/vod/a.mp4".
        this.url = ip + ":" + port + "/" + path + "/" + fileName;
    }
}
