/*
 * Supplies the policy for Observable.retryWhen. Each upstream error maps either to a one-shot
 * timer, whose emission makes retryWhen resubscribe after the delay, or to that same error, which
 * ends the stream.
 */
package com.velravik.sdk.rxhelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * For retryWhen: resubscribes up to retries times, interval milliseconds apart, while needRetry()
 * holds; then passes the error on.
 */
public abstract class RetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int mRetries;
    private final long mInterval;
    private final boolean mShouldRetry;
    /**
     * Counts errors across every subscription using this object and is never reset, so a reused
     * instance starts with its attempts already spent.
     */
    private int mCount;

    public RetryFunc(int retries, long interval, boolean shouldRetry) {
        mRetries = retries;
        mInterval = interval;
        mShouldRetry = shouldRetry;
    }

    public boolean needRetry() {
        return mShouldRetry;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable error) {
                // Increments before comparing. With retries 2, the first and second errors give
                // timers and the third is passed on. When needRetry() is false, the first error
                // goes through at once.
                if (++mCount <= mRetries && needRetry()) {
                    return Observable.timer(mInterval, TimeUnit.MILLISECONDS);
                }
                return Observable.error(error);
            }
        });
    }
}
