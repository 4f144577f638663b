/*
 * Declares three CMS_V5 device calls that POST a typed body to /v5/device with an empty token
 * query value and emit the parsed response through an rx Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface DeviceServiceInterface {

    /**
     * Takes the same UserDeviceAddRequest and returns the same UserDeviceAddResponse as
     * PlatformDeviceServiceInterface.addDevice, which posts to /apiv3/user instead. The interface
     * used decides the endpoint.
     */
    @POST("/v5/device?token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    @POST("/v5/device?token=")
    Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest request);

    @POST("/v5/device?token=")
    Observable<SubDeviceListResponse> getSubDeviceList(@Body GetSubDeviceListRequest request);

}
