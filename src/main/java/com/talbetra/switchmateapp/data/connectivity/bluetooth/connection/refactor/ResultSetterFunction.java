package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import rx.functions.Func1;

/**
 * Maps every item to the value given at construction.
 */
public class ResultSetterFunction<T> implements Func1<Object, T> {
    private final T result;

    public ResultSetterFunction(T result) {
        this.result = result;
    }

    @Override
    public T call(Object ignored) {
        return result;
    }
}
