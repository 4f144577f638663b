/*
 * Retrofit endpoint that posts a RomCheckRequest for several devices at once and emits the
 * RomCheckResponse as an RxJava stream.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface RomCheckInterface {

    @POST("/v5/device?token=")
    Observable<RomCheckResponse> checkRom(@Body RomCheckRequest body);
}
