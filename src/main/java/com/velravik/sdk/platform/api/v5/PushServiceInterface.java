/*
 * Declares Retrofit calls for push registration and reporting. selectPushPlatform and
 * reportPushReceived POST to /v5/push. reportPushMetaData POSTs to /v5/user.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Only selectPushPlatform has a typed response. The two report calls return BaseResponse, so
 * callers can check only the fields that BaseResponse itself defines.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.example")
public interface PushServiceInterface {

    //选择用户推送平台
    @POST("/v5/push?token=")
    Observable<SelectPushPlatformResponse> selectPushPlatform(@Body SelectPushPlatformRequest selectPushPlatformRequest);

    //上报推送消息回执
    @POST("/v5/push?token=")
    Observable<BaseResponse> reportPushReceived(@Body ReportPushReceivedRequest reportPushReceivedRequest);

    //上报推送元数据
    @POST("/v5/user?token=")
    Observable<BaseResponse> reportPushMetaData(@Body ReportPushMetaDataRequest reportPushMetaDataRequest);
}
