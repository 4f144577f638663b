/*
 * Result of an IPC firmware update; createBy is empty, so it keeps nothing from the response's
 * string body.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomUpdateResult extends PlatformApiResult<IpcRomUpdateResponse> {

    public IpcRomUpdateResult(IpcRomUpdateResponse response) {
        super(response);
    }

    @Override
    public void createBy(IpcRomUpdateResponse response) {
    }
}
