/*
 * Reply to an IpcRomDownloadRequest, whose body arrives as a single string.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

public class IpcRomDownloadResponse extends BaseResponse {
    public String body;

    @Override
    public Class<IpcRomDownloadRequest> getRelateRequestClass() {
        return IpcRomDownloadRequest.class;
    }
}
