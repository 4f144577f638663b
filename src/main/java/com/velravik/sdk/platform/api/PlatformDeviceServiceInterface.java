/*
 * Declares nine CMS_V3 device calls that all POST a typed request body to /apiv3/user and return
 * an rx Observable of the matching response, so the request class is what separates one operation
 * from another. Several method names do not match their request classes, which matters when
 * tracing a call from its payload.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("video-cms.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface PlatformDeviceServiceInterface {

    @POST("/apiv3/user")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    @POST("/apiv3/user")
    Observable<UserDeviceDelResponse> deleteDevice(@Body UserDeviceDelRequest request);

    @POST("/apiv3/user")
    Observable<UserDeviceShareResponse> shareDevice(@Body UserDeviceShareRequest request);

    /**
     * The method name says collection, but the classes are UserGetLikeRequest and
     * UserGetLikeResponse. setDeviceCollection likewise uses the UserSetLike pair.
     */
    @POST("/apiv3/user")
    Observable<UserGetLikeResponse> getDeviceCollectionList(@Body UserGetLikeRequest request);

    @POST("/apiv3/user")
    Observable<UserSetLikeResponse> setDeviceCollection(@Body UserSetLikeRequest request);

    /**
     * setDeviceAlias is backed by the UserDeviceEdit request and response classes.
     */
    @POST("/apiv3/user")
    Observable<UserDeviceEditResponse> setDeviceAlias(@Body UserDeviceEditRequest request);

    /**
     * The request class is UserDevicesShareListRequest, with plural Devices, unlike the
     * UserDeviceShareRequest that shareDevice takes above.
     */
    @POST("/apiv3/user")
    Observable<UserDevicesShareListResponse> getDeviceShareToUserList(@Body UserDevicesShareListRequest request);

    /**
     * deleteOtherSharedDevice and deleteDevice take different request classes,
     * UserDeleteSharedDevRequest and UserDeviceDelRequest, and cannot be swapped.
     */
    @POST("/apiv3/user")
    Observable<UserDeleteSharedDevResponse> deleteOtherSharedDevice(@Body UserDeleteSharedDevRequest request);

    /**
     * setSuspend takes only its body, so whatever it changes must be set on the SetSuspendRequest
     * before the call.
     */
    @POST("/apiv3/user")
    Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest request);

}
