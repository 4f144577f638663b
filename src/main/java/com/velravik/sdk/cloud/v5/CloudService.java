/*
 * Exposes three cloud-service calls as Observables. Each method builds a fresh Retrofit service
 * for CloudServiceInterface through PlatformApiRetrofit and creates its typed request from the
 * arguments. It passes the matching Retrofit call and the request to a PlatformObservableWrapper
 * and returns the wrapper's result Observable. The trailing {} makes an anonymous subclass, which
 * keeps the response and result type arguments in its class signature.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import rx.Observable;

public class CloudService extends ModuleService {

    private static CloudService mInstance;

    public static CloudService getInstance() {
        if(mInstance == null) {
            mInstance = new CloudService();
        }
        return mInstance;
    }

    public Observable<GetFreeServiceStateResult> getFreeServiceState(int accessToken) {

        // A new Retrofit service is built on every call, not kept on the singleton.
        CloudServiceInterface rxCallService = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();

        GetFreeServiceStateRequest request = new GetFreeServiceStateRequest(accessToken);

        PlatformObservableWrapper<GetFreeServiceStateResponse, GetFreeServiceStateResult> wrapper
            = new PlatformObservableWrapper<GetFreeServiceStateResponse, GetFreeServiceStateResult>(rxCallService.getFreeServiceState(request), request, true) {};

        return wrapper.get();
    }

    public Observable<AutoPaySupportResult> checkSupportAutoPay(int accessToken) {

        CloudServiceInterface rxCallService = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();

        AutoPaySupportRequest request = new AutoPaySupportRequest(accessToken);

        PlatformObservableWrapper<AutoPaySupportResponse, AutoPaySupportResult> wrapper
            = new PlatformObservableWrapper<AutoPaySupportResponse, AutoPaySupportResult>(rxCallService.checkSupportAutoPay(request), request, true) {};

        return wrapper.get();
    }

    public Observable<GetActivityServiceListResult> getActivityServiceList(int accessToken, String languageCode, String countryCode) {

        CloudServiceInterface rxCallService = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();

        // The language and country codes are carried only in the request object.
        GetActivityServiceListRequest request = new GetActivityServiceListRequest(accessToken, languageCode, countryCode);

        PlatformObservableWrapper<GetActivityServiceListResponse, GetActivityServiceListResult> wrapper
            = new PlatformObservableWrapper<GetActivityServiceListResponse, GetActivityServiceListResult>(rxCallService.getActivityServiceList(request), request, true) {};

        return wrapper.get();
    }
}
