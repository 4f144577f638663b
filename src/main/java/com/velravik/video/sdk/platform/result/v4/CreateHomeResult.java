/*
 * Result of a createHome command holding two identifiers for the new home, homeGuid and homeId.
 * The full constructor chains to the id-only one, which sets the command tag and request id, then
 * fills in both strings.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class CreateHomeResult extends PlatformResult {

    private String homeGuid;
    private String homeId;

    public String getHomeGuid() {
        return homeGuid;
    }

    public String getHomeId() {
        return homeId;
    }

    public CreateHomeResult(int requestId) {
        this.reqCmd = PlatformCmd.createHome;
        this.requestId = requestId;
    }

    public CreateHomeResult(int requestId,String homeGuid,String homeId) {
        this(requestId);
        this.homeGuid = homeGuid;
        this.homeId = homeId;
    }
}
