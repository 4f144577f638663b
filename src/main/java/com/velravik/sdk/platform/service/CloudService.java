/*
 * Turns each cloud call into an Rx stream: a method builds its request, hands it with the matching
 * Retrofit call to a PlatformObservableWrapper, and passes that through ModuleService's
 * checkResult. The only state is the device-server map. getDeviceServers records each returned
 * server path there, and getCloudRecordPlayInfo reads it to pick its URL. A device that was never
 * looked up falls back to the platform's base address. So getDeviceServers must have emitted a
 * result first for playback lookups to go to a device's own server.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.CloudServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;

/**
 * Cloud recordings (list, play info at the device's own server), storage tokens and the payment
 * servers.
 */
public class CloudService extends ModuleService {
    /**
     * Single shared instance, so the server-path map below is one for the whole process.
     */
    private static final CloudService sService = new CloudService();

    /**
     * Each device's recording server, as getDeviceServers last reported it.
     */
    private final Map<String, String> mDeviceServerPaths = new ConcurrentHashMap<>();

    public static CloudService getService() {
        return sService;
    }

    private CloudServiceInterface api() {
        return new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
    }

    /**
     * The device's recordings of one channel on the day that dateTime (milliseconds) falls on.
     */
    public Observable<GetCloudRecordListResult> getCloudRecordList(int seq, String deviceId, int channel, long dateTime, int page, int pageSize) {
        UserDeviceRecordListRequest request = new UserDeviceRecordListRequest(seq, deviceId, channel, dateTime, page, pageSize);
        // The empty braces make an anonymous subclass, which keeps both type arguments in its
        // generic superclass for runtime reflection, where a plain new would erase them; every
        // call in these services uses the same shape.
        return checkResult(new PlatformObservableWrapper<UserDeviceRecordListResponse, GetCloudRecordListResult>(api().getCloudRecordList(request), request, true) {
        });
    }

    /**
     * Looks up the devices' recording servers; getCloudRecordPlayInfo then goes to them.
     */
    public Observable<GetDeviceServersResult> getDeviceServers(int seq, List<String> deviceIds) {
        GetDeviceServersRequest request = new GetDeviceServersRequest(seq, deviceIds);
        return checkResult(new PlatformObservableWrapper<GetDeviceServersResponse, GetDeviceServersResult>(api().getDeviceServers(request), request, true) {
        }).doOnNext(new Action1<GetDeviceServersResult>() {
            @Override
            public void call(GetDeviceServersResult result) {
                // Runs for each result emitted after checkResult, before subscribers get it. A
                // device id already present has its path overwritten. A null map, key or value
                // throws NullPointerException, which doOnNext turns into an error on this stream.
                mDeviceServerPaths.putAll(result.getServerPaths());
            }
        });
    }

    /**
     * The recordings to play from time (milliseconds) on, asked of the device's server when
     * getDeviceServers named one, else of the platform.
     */
    public Observable<GetCloudRecordPlayInfoResult> getCloudRecordPlayInfo(int seq, String deviceId, int channel, long time) {
        UserDeviceGetRecordInfoRequest request = new UserDeviceGetRecordInfoRequest(seq, deviceId, channel, time);
        // ConcurrentHashMap.get throws NullPointerException on a null key, so deviceId must not be
        // null even when no lookup was ever done.
        String url = mDeviceServerPaths.get(deviceId);
        if (url == null) {
            // Used when getDeviceServers has not reported this device: the platform's own address
            // for the cloud interface, so the same request goes to the platform instead.
            url = PlatformApiRetrofit.baseUrl(CloudServiceInterface.class) + CloudServiceInterface.path;
        }
        return checkResult(new PlatformObservableWrapper<UserDeviceGetRecordInfoResponse, GetCloudRecordPlayInfoResult>(api().getCloudRecordPlayInfo(url, request), request, true) {
        });
    }

    public Observable<GetUserCloudTokenResult> getUserCloudToken(int seq) {
        GetUserCloudTokenRequest request = new GetUserCloudTokenRequest(seq);
        return checkResult(new PlatformObservableWrapper<GetUserCloudTokenResponse, GetUserCloudTokenResult>(api().getUserCloudToken(request), request, true) {
        });
    }

    public Observable<GetUserDeviceCloudTokenResult> getUserDeviceCloudToken(int seq) {
        GetUserDeviceCloudTokenRequest request = new GetUserDeviceCloudTokenRequest(seq);
        return checkResult(new PlatformObservableWrapper<GetUserDeviceCloudTokenResponse, GetUserDeviceCloudTokenResult>(api().getUserDeviceCloudToken(request), request, true) {
        });
    }

    public Observable<GetPayWebServersResult> getPayWebServers(int seq) {
        GetPayWebServersRequest request = new GetPayWebServersRequest(seq);
        return checkResult(new PlatformObservableWrapper<GetPayWebServersResponse, GetPayWebServersResult>(api().getPayWebServers(request), request, true) {
        });
    }
}
