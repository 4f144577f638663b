/*
 * Retrofit interface with one call: pairHub POSTs a PairHubRequest as the body to the
 * alexa-pairing-process path and emits the parsed HubResponse.
 */
package com.talbetra.switchmateapp.wiring.network.api;

import com.talbetra.switchmateapp.data.remote.request.PairHubRequest;
import com.talbetra.switchmateapp.data.remote.response.HubResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AlexaPairingApi {
	@POST("alexa-pairing-process")
	Observable<HubResponse> pairHub(@Body PairHubRequest pairHubRequest);
}
