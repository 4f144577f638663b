/*
 * Result of an IPC firmware download request; createBy is empty, so no fields are read from
 * IpcRomDownloadResponse.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomDownloadResult extends PlatformApiResult<IpcRomDownloadResponse> {

    public IpcRomDownloadResult(IpcRomDownloadResponse response) {
        super(response);
    }

    @Override
    public void createBy(IpcRomDownloadResponse response) {
    }
}
