/*
 * Retrofit interface that GETs a firmware file, filling device type and version number into path
 * segments, and emits the raw ResponseBody.
 */
package com.talbetra.switchmateapp.wiring.network.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface FirmwareDownloadApi {
	@GET("stage/app-fw/versions/download/{deviceType}/{versionNumber}")
	Observable<ResponseBody> downloadFirmware(@Path("deviceType") String deviceType, @Path("versionNumber") String versionNumber);
}
