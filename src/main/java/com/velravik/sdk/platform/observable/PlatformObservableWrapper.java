/*
 * Turns each response emitted by an RxJava Observable into a result object built by reflection. A
 * subclass fixes both type arguments, and the constructor reads them back so that the response and
 * result classes are known at run time. get() optionally subscribes on the io scheduler and
 * rejects a null or invalid request. Otherwise it passes every response through the optional
 * callback and then into a new result. Login gating is separate: callers ask checkLoginCanExecute,
 * and ignoreCheckLogin turns that check off.
 */
package com.velravik.sdk.platform.observable;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.SDKInnerError;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlatformObservableWrapper<T extends BaseResponse, K extends PlatformApiResult<T>> {
    private Observable<T> tObservable;
    private Class<T> tClass;
    private Class<K> kClass;
    private boolean runOnBackground;
    private BaseRequest mRequest;
    private boolean ignoreLogin = false;

    private PlatformApiFunc0<T> mFunc0;

    protected PlatformObservableWrapper(Observable<T> tObservable, BaseRequest request, boolean runOnBackgroundThread) {
        this.tObservable = tObservable;
        this.runOnBackground = runOnBackgroundThread;
        this.mRequest = request;
        getActualClasses();
    }

    /**
     * Reads the cached user's login state only when ignoreCheckLogin has not been called; get()
     * does not call this method itself.
     */
    public boolean checkLoginCanExecute() {
        if (!ignoreLogin) {
            return UserCache.getCache().getUser().isLogin();
        }
        return true;
    }

    public PlatformObservableWrapper<T, K> doOnResponseBackFunc0(PlatformApiFunc0<T> func0) {
        mFunc0 = func0;
        return this;
    }

    /**
     * Failures found before subscription come back as error Observables, not thrown exceptions:
     * SDKInnerError for a null request, and ParameterError when verifyParameters returns false.
     */
    public Observable<K> get() {
        if (runOnBackground) {
            tObservable = tObservable.subscribeOn(Schedulers.io());
        }
        if (mRequest == null) {
            return Observable.error(new SDKInnerError("Request is null!"));
        }
        if (!mRequest.verifyParameters()) {
            return Observable.error(new ParameterError());
        }

        final long callTime = System.currentTimeMillis();
        //如果doOnResponseBackFunc0不为null则调此回调执行
        return tObservable.flatMap(new Func1<T, Observable<K>>() {

            @Override
            public Observable<K> call(final T response) {

                // The callback sees the raw response before the result is built, so it still runs
                // when the construction below fails.
                if (mFunc0 != null) {
                    mFunc0.doWithResponse(response);
                }

                K result = null;
                try {
                    // getConstructor finds only a public constructor of the result class that
                    // takes exactly the response class, and createBy then runs with the same
                    // response. Any reflection failure is printed and emitted as SDKInnerError.
                    Constructor constructor = kClass.getConstructor(tClass);
                    constructor.setAccessible(true);
                    result = (K) constructor.newInstance(response);
                    result.createBy(response);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return Observable.error(new SDKInnerError(e.getMessage()));
                }
                return tObservable.just(result);
            }
        });
    }


    /**
     * The subclass must name concrete type arguments directly, e.g. an anonymous new
     * PlatformObservableWrapper<R, S>(...){}. Index 0 becomes the response class and index 1 the
     * result class.
     */
    public void getActualClasses() {
        Type superclass = this.getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) superclass;

        Type[] typeArguments = parameterizedType.getActualTypeArguments();

        tClass = (Class<T>) typeArguments[0];
        kClass = (Class<K>) typeArguments[1];
    }

    public PlatformObservableWrapper<T, K> ignoreCheckLogin() {
        ignoreLogin = true;
        return this;
    }

}
