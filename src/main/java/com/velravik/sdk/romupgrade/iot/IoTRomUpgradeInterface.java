/*
 * Retrofit endpoints for IoT devices: one posts a ROM check and the other orders a ROM update, and
 * both return RxJava streams of the raw responses.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.example")
public interface IoTRomUpgradeInterface {
    @POST("/v4/user/device")
    Observable<IoTRomCheckResponse> iotCheckRom(@Body IoTRomCheckRequest body);

    @POST("/v4/iot_user_device")
    Observable<IoTRomUpdateResponse> iotUpdateRom(@Body IoTRomUpdateRequest body);
}
