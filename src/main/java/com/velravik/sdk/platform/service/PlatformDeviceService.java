/*
 * Sends the user's device list, add and delete calls to the platform, each as an Rx stream built
 * from a request object, a newly constructed Retrofit service and checkResult. No state is kept
 * between calls, and each method stands alone with its own service object.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PlatformDeviceServiceInterface;
import com.velravik.sdk.platform.api.v5.DeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.DeleteDeviceResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;

import rx.Observable;

/**
 * The user's cloud devices: list (which refreshes DeviceCache), add and delete.
 */
public class PlatformDeviceService extends ModuleService {
    private static final PlatformDeviceService sService = new PlatformDeviceService();

    public static PlatformDeviceService getService() {
        return sService;
    }

    public Observable<GetDeviceListResult> getDeviceList(int seq, int page, int pageSize) {
        // page and pageSize go into the request as given; no range check happens here.
        UserDeviceListRequest request = new UserDeviceListRequest(seq, page, pageSize);
        DeviceServiceInterface api = new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
        return checkResult(new PlatformObservableWrapper<UserDeviceListResponse, GetDeviceListResult>(api.getDeviceList(request), request, true) {
        });
    }

    public Observable<AddDeviceResult> addDevice(int seq, String deviceId, String name, String coreCode, String location,
                                                 SubscripType subscripType) {
        // All six arguments go to the request unchanged, in the same order as this method's
        // parameters.
        UserDeviceAddRequest request = new UserDeviceAddRequest(seq, deviceId, name, coreCode, location, subscripType);
        DeviceServiceInterface api = new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
        return checkResult(new PlatformObservableWrapper<UserDeviceAddResponse, AddDeviceResult>(api.addDevice(request), request, true) {
        });
    }

    public Observable<DeleteDeviceResult> deleteDevice(int seq, String deviceId) {
        UserDeviceDelRequest request = new UserDeviceDelRequest(seq, deviceId);
        // Unlike the list and add calls, which use the v5 DeviceServiceInterface, delete is built
        // on PlatformDeviceServiceInterface, so changing one interface does not move this call.
        PlatformDeviceServiceInterface api = new PlatformApiRetrofit<>(PlatformDeviceServiceInterface.class).getRxCallService();
        return checkResult(new PlatformObservableWrapper<UserDeviceDelResponse, DeleteDeviceResult>(api.deleteDevice(request), request, true) {
        });
    }
}
