/*
 * Declares three CMS_V4 device-sharing calls that POST to /v4/user/device, the same literal path
 * DeviceInfoInterfaceV4 uses, so only the request body type separates them. Their request and
 * response classes come from the platform.share package rather than the request and response
 * packages the other interfaces import from.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.share.DelDeviceSharerRequestV4;
import com.velravik.sdk.platform.share.DelDeviceSharerResponseV4;
import com.velravik.sdk.platform.share.ListDeviceSharerRequestV4;
import com.velravik.sdk.platform.share.ListDeviceSharerResponseV4;
import com.velravik.sdk.platform.share.UserDeviceShareRequestV4;
import com.velravik.sdk.platform.share.UserDeviceShareResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.example")
public interface DeviceShareInterfaceV4 {

    @POST("/v4/user/device")
    Observable<UserDeviceShareResponseV4> ownerShareOrCancelDevice(@Body UserDeviceShareRequestV4 request);

    @POST("/v4/user/device")
    Observable<DelDeviceSharerResponseV4> delDeviceSharedUser(@Body DelDeviceSharerRequestV4 request);

    @POST("/v4/user/device")
    Observable<ListDeviceSharerResponseV4> getDeviceSharedUser(@Body ListDeviceSharerRequestV4 request);
}
