/*
 * Declares the account Retrofit calls: registration and password recovery, login and logout, token
 * refresh, profile edits, and the device-record and device-lock operations. Every method POSTs its
 * request object as the body to the same /v5/user path and returns an RxJava Observable of its own
 * response type. Because the URL is shared, only the body and response types set one call apart
 * from another. The registration, recovery and login calls carry the literal token=0.notoken
 * query, while logout and every call after it end in token= with nothing written after it in the
 * annotation.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetSignRequest;
import com.velravik.sdk.platform.request.v5.userlogin.AppDidUpdateRequest;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both annotations are the SDK's own, and their values here match those on the other service
 * interfaces shown.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface AccountServiceInterface {

    /******************************** user registration api definition ********************************/
    @POST("/v5/user?token=0.notoken")
    Observable<UserRegResponse> register(@Body UserRegRequest request);

    /**
     * Shares register's exact URL, so the compile-time parameter type is what keeps a caller from
     * sending one operation's body under another method's name.
     */
    @POST("/v5/user?token=0.notoken")
    Observable<UserRegCheckResponse> checkUserReg(@Body UserRegCheckRequest request);

    /**
     * forgetPassword and checkForgetPassword use the same fixed token literal as the registration
     * calls above them.
     */
    @POST("/v5/user?token=0.notoken")
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest request);

    @POST("/v5/user?token=0.notoken")
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest request);

    /**
     * checkCommonDevice and sendMsgToCommonDevice take their request types from the reg package
     * and their responses from userreg, and they sit in the fixed-literal group.
     */
    @POST("/v5/user?token=0.notoken")
    Observable<CommonDeviceRecordCheckResponse> checkCommonDevice(@Body CommonDeviceRecordCheckRequest request);

    @POST("/v5/user?token=0.notoken")
    Observable<CommonDeviceRecordResponse> sendMsgToCommonDevice(@Body CommonDeviceRecordRequest request);

    /**
     * Named checkVerifyCode but typed with VerifyUserNameRequest and VerifyUserNameResponse, so
     * callers must build that request class.
     */
    @POST("/v5/user?token=0.notoken")
    Observable<VerifyUserNameResponse> checkVerifyCode(@Body VerifyUserNameRequest request);


    /******************************** user login api definition ********************************/
    @POST("/v5/user?token=0.notoken")
    Observable<UserLoginResponse> login(@Body UserLoginRequest request);

    /**
     * Logout is the first call whose path ends in token= instead of the fixed literal, and every
     * path from here to the end of the interface has that form.
     */
    @POST("/v5/user?token=")
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest request);

    /**
     * Only the request and response types distinguish this call from logout as far as this
     * interface shows, since both POST to the identical URL.
     */
    @POST("/v5/user?token=")
    Observable<RefreshAccessTokenResponse> refreshAccessToken(@Body RefreshAccessTokenRequest request);

    /******************************** user info api definition ********************************/
    @POST("/v5/user?token=")
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest request);

    /**
     * The four profile methods that follow each take their own request type and return their own
     * response, and this interface imposes no order among them.
     */
    @POST("/v5/user?token=")
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest request);

    @POST("/v5/user?token=")
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest request);

    @POST("/v5/user?token=")
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest request);

    /**
     * modifyPassword is typed with the general UserEditRequest and UserEditResponse rather than a
     * password-specific pair.
     */
    @POST("/v5/user?token=")
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest request);
/******************************** user info api definition ********************************/

    /******************************** 第三方登录 api definition ********************************/
    @POST("/v5/user?token=")
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord(@Body GetAllDeviceRecordRequest request);

    /**
     * deleteDeviceRecord and editDeviceRecordName use request and response types from the
     * thirdlogin packages, like getAllDeviceRecord above them.
     */
    @POST("/v5/user?token=")
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord(@Body DeleteDeviceRecordRequest request);

    @POST("/v5/user?token=")
    Observable<EditDeviceRecordNameResponse> editDeviceRecordName(@Body EditDeviceRecordNameRequest request);

    /**
     * Unlike its neighbours, updateAppDid returns the plain BaseResponse, so callers see only the
     * fields that base class declares.
     */
    @POST("/v5/user?token=")
    Observable<BaseResponse> updateAppDid(@Body AppDidUpdateRequest request);

    @POST("/v5/user?token=")
    Observable<GetDeviceLockResponse> getDeviceLock(@Body GetDeviceLockRequest request);

    /**
     * Retrofit's RxJava adapter emits a single response item per call and then completes, so
     * subscribers get one SetDeviceLockResponse at most.
     */
    @POST("/v5/user?token=")
    Observable<SetDeviceLockResponse> setDeviceLock(@Body SetDeviceLockRequest request);

    /**
     * getUserInfos takes UserInfosRequest and is separate from getUserInfo, which takes
     * UserInfoRequest, so the two differ only in their types.
     */
    @POST("/v5/user?token=")
    Observable<UserInfosResponse> getUserInfos(@Body UserInfosRequest request);

}
