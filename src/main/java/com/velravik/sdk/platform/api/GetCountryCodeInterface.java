/*
 * Declares one call posting a CountryCodeRequest. Unlike the other /v5 paths, its token query
 * value is a fixed literal, and the interface is tagged CMS_V3 while its path starts with /v5.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.example")
public interface GetCountryCodeInterface {
    @POST("/v5/client?token=0.notoken")
    Observable<CountryCodeResponse> getCountryCode(@Body CountryCodeRequest request);
}
