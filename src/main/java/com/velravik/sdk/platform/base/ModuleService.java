package com.velravik.sdk.platform.base;

import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;

/**
 * Base of the platform services.
 */
public class ModuleService {

    /**
     * The wrapper's results; a response whose code is not OK ends the stream with a PlatformApiError
     * carrying the code and the platform's message, before any result is made from it.
     */
    protected static <T extends BaseResponse, K extends PlatformApiResult<T>> Observable<K> checkResult(
            PlatformObservableWrapper<T, K> wrapper) {
        return wrapper.doOnResponseBackFunc0(new PlatformApiFunc0<T>() {
            @Override
            public void doWithResponse(T response) {
                if (!ResultCode.resultOk(response.code)) {
                    throw new PlatformApiError(response.code, response.msg);
                }
            }
        }).get();
    }
}
