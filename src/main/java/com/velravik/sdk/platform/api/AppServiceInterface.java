/*
 * Declares a single Retrofit call that POSTs an AppUpdateCheckRequest body to the v5 client path
 * with an empty token query value and emits an AppUpdateCheckResponse through an rx Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface AppServiceInterface {
    String path = "/v5/client?token=";

    @POST(path)
    Observable<AppUpdateCheckResponse> checkUpdate(@Body AppUpdateCheckRequest request);
}
