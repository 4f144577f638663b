/*
 * Retrofit endpoints for a device ROM upgrade: a check, a download order and an update order. The
 * download and update orders post to the same path, so only their request type and command name
 * tell them apart.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.example")
public interface IpcRomUpgradeInterface {
    @POST("/v4/user/device")
    Observable<IpcRomCheckResponse> ipcCheckRom(@Body IpcRomCheckRequest body);

    @POST("/v4/iot_user_device")
    Observable<IpcRomDownloadResponse> ipcDownloadRom(@Body IpcRomDownloadRequest body);

    @POST("/v4/iot_user_device")
    Observable<IpcRomUpdateResponse> ipcUpdateRom(@Body IpcRomUpdateRequest body);
}
