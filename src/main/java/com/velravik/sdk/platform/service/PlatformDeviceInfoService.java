/*
 * Fetches product configuration for a list of devices. getProductConfig builds a
 * GetProductConfigRequest and makes a DeviceInfoInterface service from a new PlatformApiRetrofit.
 * It then wraps the call in PlatformObservableWrapper and passes it through checkResult. The class
 * keeps no state apart from its single instance.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;

import java.util.List;

import rx.Observable;

/**
 * Device details the platform keeps per product.
 */
public class PlatformDeviceInfoService extends ModuleService {
    private static final PlatformDeviceInfoService sService = new PlatformDeviceInfoService();

    public static PlatformDeviceInfoService getService() {
        return sService;
    }

    public Observable<GetProductConfigResult> getProductConfig(int seq, List<String> deviceIds) {
        GetProductConfigRequest request = new GetProductConfigRequest(seq, deviceIds);
        DeviceInfoInterface api = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        // The empty braces create an anonymous subclass so the response and result type arguments
        // survive erasure.
        return checkResult(new PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult>(api.getProductConfig(request), request, true) {
        });
    }
}
