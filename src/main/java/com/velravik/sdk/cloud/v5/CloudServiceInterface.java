/*
 * Retrofit declaration of the V5 cloud-service endpoints, with the ApiVersion and Host annotations
 * selecting version and host. All four methods POST their request object to the same path, so only
 * the request body distinguishes one call from another.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("api-host.example")
public interface CloudServiceInterface {

    /**
     * The query string always carries a token parameter with an empty value.
     */
    @POST("/apiv5/dana_cloud_service?token=")
    Observable<GetFreeServiceStateResponse> getFreeServiceState(@Body GetFreeServiceStateRequest request);

    @POST("/apiv5/dana_cloud_service?token=")
    Observable<AutoPaySupportResponse> checkSupportAutoPay(@Body AutoPaySupportRequest request);

    @POST("/apiv5/dana_cloud_service?token=")
    Observable<GetActivityServiceListResponse> getActivityServiceList(@Body GetActivityServiceListRequest request);

    @POST("/apiv5/dana_cloud_service?token=")
    Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);
}
