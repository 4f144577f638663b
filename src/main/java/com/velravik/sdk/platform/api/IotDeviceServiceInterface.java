/*
 * Declares CMS_V4 IoT device calls, each POSTing a typed request body and returning an rx
 * Observable of the matching response. Three of them go to /v4/user/device, which they share with
 * the device-information and device-sharing interfaces. iotRunCmd goes to /v4/iot_user_device
 * instead.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.example")
public interface IotDeviceServiceInterface {

    @POST("/v4/user/device")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

    @POST("/v4/user/device")
    Observable<GetDataStatisticsResponse> getDataStatistics(@Body GetDataStatisticsRequest request);

    @POST("/v4/user/device")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

    /**
     * Shares /v4/iot_user_device with RomUpdateServiceV4Interface.romUpdateV4, the one other call
     * in these interfaces that posts there.
     */
    @POST("/v4/iot_user_device")
    Observable<IotRunCmdResponse> iotRunCmd(@Body IotRunCmdRequest request);
}
