/*
 * Service for device ROM upgrades that turns each call into one HTTP request and returns an RxJava
 * stream of result objects. Each method builds a fresh Retrofit service for IpcRomUpgradeInterface
 * and creates the matching request with the caller's sequence number. It then wraps the raw
 * response stream in a PlatformObservableWrapper, whose get() yields the converted result. The
 * instance keeps no state between calls.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import rx.Observable;

public class IpcRomUpgradeService {

    private static IpcRomUpgradeService mInstance;

    /**
     * Creates the instance on the first call, and later calls return the same object.
     */
    public static IpcRomUpgradeService getInstance() {
        if (mInstance == null) {
            mInstance = new IpcRomUpgradeService();
        }
        return mInstance;
    }

    private IpcRomUpgradeService() {
    }

    /**
     * Checks the ROM versions of all listed devices in a single request.
     */
    public Observable<IpcRomCheckResult> getIpcRomCheck(int seq, List<String> deviceIds) {
        PlatformApiRetrofit<IpcRomUpgradeInterface> platformApiRetrofit = new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class);
        IpcRomUpgradeInterface anInterface = platformApiRetrofit.getRxCallService();
        IpcRomCheckRequest request = new IpcRomCheckRequest(seq, deviceIds);
        Observable<IpcRomCheckResponse> responseObservable = anInterface.ipcCheckRom(request);
        return new PlatformObservableWrapper<IpcRomCheckResponse, IpcRomCheckResult>(responseObservable, request, true) {

        }.get();
    }

    /**
     * Orders one device to download the ROM version newVer; the version string goes into the
     * request body unchanged.
     */
    public Observable<IpcRomDownloadResult> orderIpcDownloadRom(int seq, String deviceId, String newVer) {
        PlatformApiRetrofit<IpcRomUpgradeInterface> platformApiRetrofit = new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class);
        IpcRomUpgradeInterface anInterface = platformApiRetrofit.getRxCallService();
        IpcRomDownloadRequest request = new IpcRomDownloadRequest(seq, deviceId, newVer);
        Observable<IpcRomDownloadResponse> responseObservable = anInterface.ipcDownloadRom(request);
        return new PlatformObservableWrapper<IpcRomDownloadResponse, IpcRomDownloadResult>(responseObservable, request, true) {

        }.get();
    }

    /**
     * Orders one device to update its ROM, passing delayTime unchanged into the request body.
     */
    public Observable<IpcRomUpdateResult> orderIpcUpdateRom(int seq, String deviceId, int delayTime) {
        PlatformApiRetrofit<IpcRomUpgradeInterface> platformApiRetrofit = new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class);
        IpcRomUpgradeInterface anInterface = platformApiRetrofit.getRxCallService();
        IpcRomUpdateRequest request = new IpcRomUpdateRequest(seq, deviceId, delayTime);
        Observable<IpcRomUpdateResponse> responseObservable = anInterface.ipcUpdateRom(request);
        return new PlatformObservableWrapper<IpcRomUpdateResponse, IpcRomUpdateResult>(responseObservable, request, true) {

        }.get();
    }

}
