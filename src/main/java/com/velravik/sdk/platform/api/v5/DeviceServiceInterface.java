package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * desc 设备业务
 */
@Host("cms.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceServiceInterface {

    //获取设备安全服务
    @POST("/v5/device?token=")
    Observable<GetAssuranceServiceResponse> getAssuranceService(
            @Body GetAssuranceServiceRequest assuranceServiceRequest
    );

    //获取所有挂在父设备下的子设备列表
    @POST("/v5/device?token=")
    Observable<SubDeviceListResponse> getSubDeviceList(
            @Body GetSubDeviceListRequest getSubDeviceListRequest
    );

    //获取用户所有设备
    @POST("/v5/device?token=")
    Observable<UserDeviceListResponse> getDeviceList(
            @Body UserDeviceListRequest userDeviceListRequest
    );

    //用户添加设备
    @POST("/v5/device?token=")
    Observable<UserDeviceAddResponse> addDevice(
            @Body UserDeviceAddRequest userDeviceAddRequest
    );
}
