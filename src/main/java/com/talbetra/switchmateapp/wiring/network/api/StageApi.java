/*
 * Retrofit interface for the stage endpoints: each method maps one HTTP call to an Observable of a
 * typed response, with POST bodies serialized from request objects and GET arguments filled into
 * path segments or query strings. Several methods share a path, two posting to stage/mock and
 * three to stage/control, so only the body type separates those calls. All paths are relative and
 * resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.talbetra.switchmateapp.wiring.network.api;

import com.talbetra.switchmateapp.data.remote.request.DevicesInfoRequest;
import com.talbetra.switchmateapp.data.remote.request.LinkCubesToDoorbellRequest;
import com.talbetra.switchmateapp.data.remote.request.ManageCloudUserRequest;
import com.talbetra.switchmateapp.data.remote.request.RequestWifiOtaRequest;
import com.talbetra.switchmateapp.data.remote.request.UpdateDeviceInfoRequest;
import com.talbetra.switchmateapp.data.remote.request.UpdateDeviceStateRequest;
import com.talbetra.switchmateapp.data.remote.request.contralcmd.ControlCmdOtaRequest;
import com.talbetra.switchmateapp.data.remote.request.contralcmd.ControlCmdSettingsRequest;
import com.talbetra.switchmateapp.data.remote.request.contralcmd.ControlCmdVideoRequest;
import com.talbetra.switchmateapp.data.remote.response.ControlCmdResponse;
import com.talbetra.switchmateapp.data.remote.response.DevicesInfoResponse;
import com.talbetra.switchmateapp.data.remote.response.LinkCubesToDoorbellResponse;
import com.talbetra.switchmateapp.data.remote.response.ManageCloudUserResponse;
import com.talbetra.switchmateapp.data.remote.response.MinAndLatestVersionResponse;
import com.talbetra.switchmateapp.data.remote.response.RequestWifiMacFromBleResponse;
import com.talbetra.switchmateapp.data.remote.response.RequestWifiOtaResponse;
import com.talbetra.switchmateapp.data.remote.response.StateResponse;
import com.talbetra.switchmateapp.data.remote.response.UpdateDeviceInfoResponse;
import com.talbetra.switchmateapp.data.remote.response.UpdateDeviceStateResponse;
import com.talbetra.switchmateapp.data.remote.response.VersionsListResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface StageApi {
	/**
	 * requestWifiOta and updateDeviceState both POST to stage/mock; only the request body class
	 * differs.
	 */
	@POST("stage/mock")
	Observable<RequestWifiOtaResponse> requestWifiOta(@Body RequestWifiOtaRequest requestWifiOtaRequest);

	@POST("stage/mock")
	Observable<UpdateDeviceStateResponse> updateDeviceState(@Body UpdateDeviceStateRequest updateDeviceStateRequest);

	/**
	 * Posts device info under gh-direct-api, the same prefix getDevicesInfo uses.
	 */
	@POST("stage/gh-direct-api/updatedeviceinfo")
	Observable<UpdateDeviceInfoResponse> updateDeviceInfo(@Body UpdateDeviceInfoRequest updateDeviceInfoRequest);

	/**
	 * The deviceID argument fills the deviceId path segment, URL-encoded by Retrofit by default.
	 */
	@GET("stage/mock/bdaddr/{deviceId}")
	Observable<RequestWifiMacFromBleResponse> getWifiMacFromBle(@Path("deviceId") String deviceID);

	/**
	 * Both path segments receive the same deviceID value, since Retrofit replaces every occurrence
	 * of the named placeholder.
	 */
	@GET("stage/mock/{deviceId}/{deviceId}")
	Observable<StateResponse> getState(@Path("deviceId") String deviceID);

	/**
	 * Appends platform, app_version and env as query parameters; a null argument leaves that
	 * parameter out of the URL.
	 */
	@GET("stage/app-fw/versions/required")
	Observable<MinAndLatestVersionResponse> getRequiredVersion(
			@Query("platform") String platform,
			@Query("app_version") String versionToCheck,
			@Query("env") String env
	);

	/**
	 * Sends a ManageCloudUserRequest body and emits the cloud user response.
	 */
	@POST("stage/user-manageuser-insert")
	Observable<ManageCloudUserResponse> manageCloudUser(@Body ManageCloudUserRequest manageCloudUserRequest);

	/**
	 * Takes no arguments; emits the firmware versions list.
	 */
	@GET("stage/app-fw/versions/list")
	Observable<VersionsListResponse> fetchVersionsList();

	/**
	 * Posts a DevicesInfoRequest and emits the friendly device info.
	 */
	@POST("stage/gh-direct-api/get-device-friendly-info")
	Observable<DevicesInfoResponse> getDevicesInfo(@Body DevicesInfoRequest devicesInfoRequest);

	/**
	 * Sends the link request as the body to input-output-manage.
	 */
	@POST("stage/input-output-manage")
	Observable<LinkCubesToDoorbellResponse> linkCubesToDoorbell(@Body LinkCubesToDoorbellRequest linkCubesToDoorbellRequest);

	/**
	 * sendOtaCommand, sendVideoCommand and sendSettingsCommand all POST to stage/control and emit
	 * a ControlCmdResponse; only the body class differs.
	 */
	@POST("stage/control")
	Observable<ControlCmdResponse> sendOtaCommand(@Body ControlCmdOtaRequest controlCmdOtaRequest);

	@POST("stage/control")
	Observable<ControlCmdResponse> sendVideoCommand(@Body ControlCmdVideoRequest controlCmdVideoRequest);

	@POST("stage/control")
	Observable<ControlCmdResponse> sendSettingsCommand(@Body ControlCmdSettingsRequest controlCmdSettingsRequest);
}
