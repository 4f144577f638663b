/*
 * Declares two CMS_V4 message calls, getPushMsgList and setPushMsgRead, which both POST their
 * request body to /v4/user/msg and return rx Observables. The request type alone tells the two
 * apart.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequestV4;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponseV4;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.example")
public interface MsgServiceInterfaceV4 {

    @POST("/v4/user/msg")
    Observable<GetPushMsgListResponseV4> getPushMsgList(@Body GetPushMsgListRequestV4 request);

    /**
     * Repeats the path above as a separate literal, so both annotations must be edited together.
     */
    @POST("/v4/user/msg")
    Observable<SetPushMsgReadResponseV4> setPushMsgRead(@Body SetPushMsgReadRequestV4 request);
}
