/*
 * Retrofit interface with two POST calls: autoBindGh sends a PairHubRequest to gh-auto-bind and
 * emits a HubResponse, and sendPushNotification sends a PushNotificationRequest to
 * motiondetectedpushapi and emits a PushNotificationResponse.
 */
package com.talbetra.switchmateapp.wiring.network.api;

import com.talbetra.switchmateapp.data.remote.request.PairHubRequest;
import com.talbetra.switchmateapp.data.remote.request.PushNotificationRequest;
import com.talbetra.switchmateapp.data.remote.response.HubResponse;
import com.talbetra.switchmateapp.data.remote.response.PushNotificationResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface GhAutoBindPushApi {

	@POST("gh-auto-bind")
	Observable<HubResponse> autoBindGh(@Body PairHubRequest pairHubRequest);

	@POST("motiondetectedpushapi")
	Observable<PushNotificationResponse> sendPushNotification(@Body PushNotificationRequest pushNotificationRequest);

}
