/*
 * Retrofit interface whose two methods POST to the same enable-auto-bind path; they differ only in
 * body type, a PairHubRequest or an UpdateTokenRequest, and both emit a HubResponse.
 */
package com.talbetra.switchmateapp.wiring.network.api;

import com.talbetra.switchmateapp.data.remote.request.PairHubRequest;
import com.talbetra.switchmateapp.data.remote.request.UpdateTokenRequest;
import com.talbetra.switchmateapp.data.remote.response.HubResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AutoBindApi {
	@POST("enable-auto-bind")
	Observable<HubResponse> enableAutoBind(@Body PairHubRequest pairHubRequest);

	@POST("enable-auto-bind")
	Observable<HubResponse> enableAutoBindWithToken(@Body UpdateTokenRequest updateTokenRequest);
}
