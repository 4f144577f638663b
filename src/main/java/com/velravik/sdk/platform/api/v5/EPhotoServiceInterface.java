package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * desc: 神奇相册服务接口
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.example")
public interface EPhotoServiceInterface {

    //获取神奇相册上传的用户信息
    @POST("/apiv5/dana_cloud_service?token=")
    Observable<GetPhonePutInfoResponse> getEPhotoPutInfo(
            @Body GetPhonePutInfoRequest request
    );
}
