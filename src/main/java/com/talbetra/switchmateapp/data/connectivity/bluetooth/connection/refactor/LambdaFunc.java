package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import rx.functions.Func1;

/**
 * Wraps a lambda as a named Func1, so chains can pass it where a Func1 instance is expected.
 */
public class LambdaFunc<T, R> implements Func1<T, R> {
    private final Func1<T, R> function;

    public LambdaFunc(Func1<T, R> function) {
        this.function = function;
    }

    @Override
    public R call(T t) {
        return function.call(t);
    }
}
