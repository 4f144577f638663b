/*
 * Declares the v5 account and third-party login calls as a Retrofit interface. Each method POSTs
 * its request object as the body and returns an RxJava Observable of the matching response type.
 * Every call goes to one of two paths, /v5/oauth or /v5/user, with the token query parameter
 * either the fixed value 0.notoken or empty. With Retrofit's RxJava adapter, a call is sent only
 * once its Observable is subscribed.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The version and host annotations apply to the interface as a whole, so every method below shares
 * them.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface ThirdAccInterface {

    /**
     * getDevloperAcc, produceAccestoken and login put 0.notoken in the query, while every other
     * call leaves token empty, so moving a method between the two groups changes the URL it hits.
     */
    @POST("/v5/oauth?token=0.notoken")
    Observable<GetDeveloperAccResponse> getDevloperAcc(@Body GetDeveloperAccRequest request);

	/**
	 * Same path and query as getDevloperAcc; only the body type tells the two apart.
	 */
	@POST("/v5/oauth?token=0.notoken")
    Observable<ProduceAccessTokenResponse> produceAccestoken(@Body ProduceAccessTokenRequest request);

    @POST("/v5/oauth?token=")
    Observable<UserHasThirdAccountResponse> userHasThirdAcc(@Body UserHasThirdAccountRequest request);

    @POST("/v5/oauth?token=")
    Observable<BindThirdAccountResponse> bindThirdAccount(@Body BindThirdAccountRequest request);

    @POST("/v5/oauth?token=")
    Observable<UnbindThirdAccountResponse> unbindThirdAccount(@Body UnbindThirdAccountRequest request);

    @POST("/v5/user?token=")
    Observable<VerifyUserPassResponse> verifyUserPass(@Body VerifyUserPassRequset request);

    /**
     * Its types come from the userlogin package, yet it sits here and uses the fixed 0.notoken
     * value like the two oauth calls above.
     */
    @POST("/v5/user?token=0.notoken")
    Observable<UserLoginResponse> login(@Body UserLoginRequest request);

    @POST("/v5/user?token=")
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord(@Body DeleteDeviceRecordRequest request);

    @POST("/v5/user?token=")
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord(@Body GetAllDeviceRecordRequest request);

    /**
     * All four EmailorPhone calls post to the same oauth URL with an empty token.
     */
    @POST("/v5/oauth?token=")
    Observable<ConnectEmailOrPhoneResponse> connectEmailorPhone(@Body ConnectEmailOrPhoneRequest request);

    @POST("/v5/oauth?token=")
    Observable<EmailOrPhoneCheckResponse> checkEmailorPhone(@Body EmailOrPhoneCheckRequest request);

    @POST("/v5/oauth?token=")
    Observable<EmailOrPhoneVerifyResponse> verifyEmailorPhone(@Body EmailOrPhoneVerifyRequest request);

    @POST("/v5/oauth?token=")
    Observable<BindEmailOrPhoneResponse> bindEmailorPhone(@Body BindEmailOrPhoneRequest request);

    /**
     * Despite the name, this takes UserChangeBindAccRequest and yields UserChangeBindAccResponse;
     * the Check request and response pair belongs to verifyChangeBindAccCheckCode.
     */
    @POST("/v5/user?token=")
    Observable<UserChangeBindAccResponse> getChangeBindAccCheckCode(@Body UserChangeBindAccRequest request);

    @POST("/v5/user?token=")
    Observable<UserChangeBindAccCheckResponse> verifyChangeBindAccCheckCode(@Body UserChangeBindAccCheckRequest request);
}
