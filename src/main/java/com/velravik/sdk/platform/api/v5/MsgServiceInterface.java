/*
 * Declares one Retrofit call that POSTs a v3 SetDevMsgReadTimeRequest to /v5/msg and yields only a
 * BaseResponse.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface MsgServiceInterface {

    /**
     * Nothing is sent until the returned Observable is subscribed. A null request makes Retrofit
     * throw IllegalArgumentException.
     */
    @POST("/v5/msg?token=")
    Observable<BaseResponse> setDevMsgReadTime(
            @Body SetDevMsgReadTimeRequest request
    );
}
