/*
 * Declares one CMS_V4 call that POSTs a RomUpdateRequestV4 body to /v4/iot_user_device and emits a
 * RomUpdateResponseV4 through an rx Observable. IotDeviceServiceInterface.iotRunCmd also posts to
 * this path.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.example")
public interface RomUpdateServiceV4Interface {

    @POST("/v4/iot_user_device")
    Observable<RomUpdateResponseV4> romUpdateV4(@Body RomUpdateRequestV4 request);
}
