/*
 * Declares the Retrofit calls for user messages of the v5 API. There are two groups: system
 * messages (the V5-suffixed abstract, list, read and delete calls) and device-reported messages
 * (read time, list, abstract and delete), plus push status and doorbell reporting. Eleven of the
 * twelve methods POST to /v5/msg, so the body type alone separates them. handleDeviceShare instead
 * POSTs a v3 request type to /v5/user. handleDeviceShare and reportDoorBellState return the bare
 * BaseResponse, so callers of those two get no operation-specific fields.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgAbstractRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgListRequest;
import com.velravik.sdk.platform.request.v5.message.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.ReportDoorBellStateRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.v5.message.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DelDevMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * MsgServiceInterface declares its own setDevMsgReadTime to the same /v5/msg path, but it takes
 * the v3 SetDevMsgReadTimeRequest and returns BaseResponse. This one takes the v5 request type and
 * returns a typed response, so the interface a caller obtains decides which request class is
 * serialized. Changing handleDeviceShare's path to /v5/msg would send its body to a different
 * server endpoint.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.example")
public interface MessageInterface {

    //分享消息处理
    @POST("/v5/user?token=")
    Observable<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 request);

    //设置设备上报消息的已读时间
    @POST("/v5/msg?token=")
    Observable<SetDevMsgReadTimeResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);

    //获取消息(事件)摘要
    @POST("/v5/msg?token=")
    Observable<GetSysMsgAbstractResponseV5> getSysMsgAbstractV5(@Body GetSysMsgAbstractRequestV5 request);

    //获取消息(事件)详细列表
    @POST("/v5/msg?token=")
    Observable<GetSysMsgListResponseV5> getSysMsgListV5(@Body GetSysMsgListRequestV5 request);

    //设置用户消息(事件)已读
    @POST("/v5/msg?token=")
    Observable<SetSysMsgReadResponseV5> setSysMsgReadV5(@Body SetSysMsgReadRequestV5 request);

    //删除用户的消息(事件)
    @POST("/v5/msg?token=")
    Observable<DeleteSystemMsgResponseV5> deleteSysMsgV5(@Body DeleteSystemMsgRequestV5 request);


    //删除设备上报消息
    @POST("/v5/msg?token=")
    Observable<DelDevMsgResponse> delDevMsg(@Body DelDevMsgRequest request);

    //获取设备消息列表
    @POST("/v5/msg?token=")
    Observable<GetDevMsgListResponse> getDevMsgList(@Body GetDevMsgListRequest request);

    //获取用户设备上报消息摘要
    @POST("/v5/msg?token=")
    Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequest request);

    //获取用户消息推送状态
    @POST("/v5/msg?token=")
    Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest request);

    //设置用户消息推送状态
    @POST("/v5/msg?token=")
    Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest request);

    //报告用户门铃状态
    @POST("/v5/msg?token=")
    Observable<BaseResponse> reportDoorBellState(@Body ReportDoorBellStateRequest request);
}
