/*
 * Runs a device command class by reflection and wraps its outcome in an RxJava Observable. The
 * public call variants differ only in the scheduler and in where the response object comes from:
 * passed in, or made by findResponse from the request's class name. On subscription, _call
 * validates the request, creates the command, and invokes its call(deviceInfo, request, response).
 * It stores the returned int in response.code. It then emits the response for code 0 and passes
 * that same response to onError otherwise, so BaseCmdResponse is a Throwable.
 */
package com.velravik.sdk.device.util;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.lang.reflect.InvocationTargetException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * rx-java转换包装请求工具
 */
public class RxHelper<T extends BaseCmdResponse> {



    /**
     * A null argument gives an immediate error Observable; the reflective work runs only when
     * subscribed, once per subscription.
     */
    private Observable<T> _call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request, final BaseCmdResponse response) {

        if (CheckUtil.checkNull(deviceInfo)) {
            return Observable.error(ExceptionUtil.getNullException(CmdDeviceInfo.class, "RxHelper.call"));
        }

        if (CheckUtil.checkNull(request)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdRequest.class, "RxHelper.call"));
        }
        if (CheckUtil.checkNull(response)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdResponse.class, "RxHelper.call"));
        }


        // The emitted object is the response argument itself; its type is not checked against T.
        return (Observable<T>) (Observable) Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {

                // Runs inside the subscription, so the failure reaches subscribers through
                // onError.
                if (request.checkNull()) {
                    subscriber.onError(ExceptionUtil.getNullException(request.getClass(), "RxHelper.call request.checkNull is true"));
                    return;
                }

                LogTool.logCmd(cmdClass.getSimpleName() + " begin request:" + request);

                Object ret = 0;


                try {
                    Object cmdObj = cmdClass.newInstance();

                    // getMethod matches the runtime classes of the three arguments exactly. The
                    // command must declare call with those concrete parameter types, or
                    // NoSuchMethodException is reported.
                    ret = cmdClass.getMethod("call", deviceInfo.getClass(), request.getClass(), response.getClass()).invoke(cmdObj,deviceInfo, request, response);

                } catch (InstantiationException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    // Unwraps the exception thrown inside the command so subscribers see the
                    // original cause.
                    subscriber.onError(e.getCause() != null ? e.getCause() : e);
                    return;
                }

                // The command's call must return an Integer; null or another type throws here,
                // outside the catch blocks.
                response.code = (Integer) ret;
                LogTool.logCmd("response : " + response);

                // response 的状态码检验
                // 0 = 正确
                if ((int) ret == 0) {
                    LogTool.logCmd(cmdClass.getSimpleName() + " succ " + response);
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } else {
                    LogTool.logCmd(cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + response);
                    // For example, a return of 3 sets response.code to 3 and sends the response as
                    // the error, so subscribers read getCode() from the Throwable.
                    subscriber.onError(response);
                }

                // Shows which thread ran the command, io or the caller's.
                LogTool.logCmd("current thread id : " + Thread.currentThread().getId());

            }
        });
    }

    /**
     * Derives the response class from the text before the first "Request", plus "Response", in the
     * response package. For example, StartAudioRequest maps to
     * com.velravik.sdk.device.service.response.StartAudioResponse. A missing or uninstantiable
     * class falls back to a plain BaseCmdResponse. A name without "Request" makes indexOf return
     * -1, and substring then throws.
     */
    public static BaseCmdResponse findResponse(Class<? extends BaseCmdRequest> cls) {
        String name = cls.getSimpleName();
        String responseName = name.substring(0, name.indexOf("Request")) + "Response";
        try {
            Class clazz = Class.forName("com.velravik.sdk.device.service.response." + responseName);
            if (clazz != null) {
                try {
                    return (BaseCmdResponse) clazz.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return new BaseCmdResponse();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return new BaseCmdResponse();
                }
            }

        } catch (ClassNotFoundException e) {
            return new BaseCmdResponse();
        }
        return new BaseCmdResponse();
    }

    /**
     * 发起一个设备command调用；异步线程执行，返回线程同threadmode
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request, final BaseCmdResponse response) {
        // The caller's response instance is the one filled and emitted.
        return _call(cmdClass, deviceInfo, request, response).subscribeOn(Schedulers.io());
    }

    /**
     * 发起一个设备command调用；immediate执行并返回，返回线程同cmd；
     * 注意：此call方法可能堵塞当前线程，切记不要在main线程执行
     */

    public Observable<T> callImmediate(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request) {
        // findResponse runs now, at call time. A null request throws NullPointerException from
        // request.getClass() before _call can turn it into an error Observable.
        return _call(cmdClass, deviceInfo, request, findResponse(request.getClass())).subscribeOn(Schedulers.immediate());
    }



    /**
     * 发起一个设备command调用；异步线程执行，返回线程同threadmode
     */

    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request) {
        // Same null-request caveat as callImmediate; a fresh response object is made for each
        // call.
        return _call(cmdClass, deviceInfo, request, findResponse(request.getClass())).subscribeOn(Schedulers.io());
    }
}
