/*
 * Entry point for the batch ROM check. Each call builds a Retrofit service for RomCheckInterface,
 * sends a new RomCheckRequest, and wraps the raw response stream so that callers receive
 * RomCheckResult objects.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import rx.Observable;

public class RomUpgradeCheckService {

    private static RomUpgradeCheckService mInstance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static RomUpgradeCheckService getInstance() {
        if (mInstance == null) {
            mInstance = new RomUpgradeCheckService();
        }
        return mInstance;
    }

    private RomUpgradeCheckService() {
    }

    public Observable<RomCheckResult> getRomCheck(int seq, List<String> deviceIds){
        PlatformApiRetrofit<RomCheckInterface> platformApiRetrofit = new PlatformApiRetrofit<>(RomCheckInterface.class);
        RomCheckInterface anInterface = platformApiRetrofit.getRxCallService();
        RomCheckRequest request = new RomCheckRequest(seq, deviceIds);
        Observable<RomCheckResponse> responseObservable = anInterface.checkRom(request);
        // The wrapper gets the request along with the response stream; get() returns the stream of
        // converted RomCheckResult values.
        return new PlatformObservableWrapper<RomCheckResponse, RomCheckResult>(responseObservable, request,true){

        }.get();
    }

}
