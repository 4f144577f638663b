/*
 * Carries the answer to a device stream-type check as a map from string keys to
 * CloudRecordStorageType, tagged with the request id and PlatformCmd.checkDeviceStreamType; the
 * map constructor chains to the id-only one, so both forms set the same command.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.Map;

public class CheckDeviceStreamTypeResult extends PlatformResult {
    private Map<String,CloudRecordStorageType> streamType;

    /**
     * Returns the map exactly as passed to the constructor, or null when only the request id was
     * given.
     */
    public Map<String,CloudRecordStorageType> getCheckDeviceStream() {
        return streamType;
    }

    public CheckDeviceStreamTypeResult(int requestId) {
        this.requestId = requestId;
        reqCmd= PlatformCmd.checkDeviceStreamType;
    }

    public CheckDeviceStreamTypeResult(int requestId,Map<String,CloudRecordStorageType> checkDeviceStream) {
        this(requestId);
        this.streamType = checkDeviceStream;
    }
}
