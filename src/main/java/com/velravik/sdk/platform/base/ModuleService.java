package com.velravik.sdk.platform.base;

import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;
import rx.functions.Func1;

/**
 * Base of the platform services.
 */
public class ModuleService {

    /**
     * Passes on the results whose code is OK; any other code ends the stream with a PlatformApiError
     * that carries the code and the platform's message.
     */
    protected static <K extends PlatformApiResult<?>> Observable<K> checkResult(Observable<K> results) {
        return results.flatMap(new Func1<K, Observable<K>>() {
            @Override
            public Observable<K> call(K result) {
                if (result.success()) {
                    return Observable.just(result);
                }
                return Observable.error(new PlatformApiError(result.getResponseCode(), result.t.msg));
            }
        });
    }
}
