/*
 * Carries a single RomUpdate object answering a romUpdate request, along with the request id and
 * command tag set by the one-argument constructor.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.RomUpdate;

public class RomUpdateResult extends PlatformResult {

    private RomUpdate romUpdate;

    public RomUpdateResult(int requestId, RomUpdate romUpdate) {
        this(requestId);
        this.romUpdate = romUpdate;
    }

    public RomUpdateResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.romUpdate;
    }

    public RomUpdate getRomUpdate() {
        // This is null unless the two-argument constructor supplied a value.
        return romUpdate;
    }
}
