package com.talbetra.switchmateapp.services;

import android.util.Pair;

import rx.functions.Func1;

/**
 * Maps any operation result to the captured pair, which replaces the result.
 */
public final class PairResultFunc implements Func1 {
    private final Pair pair;

    public PairResultFunc(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final Object call(Object operationResult) {
        return pair;
    }
}
