/*
 * Reply to a createHomeArea command carrying the identifier of the new area. The two-argument
 * constructor chains to the id-only one for tagging, then stores areaGuid for getAreaGuid.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class CreateHomeAreaResult extends PlatformResult {
    private String areaGuid;

    public String getAreaGuid() {
        return areaGuid;
    }

    public CreateHomeAreaResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.createHomeArea;
    }

    public CreateHomeAreaResult(int requestId,String areaGuid) {
        this(requestId);
        this.areaGuid = areaGuid;
    }

}
