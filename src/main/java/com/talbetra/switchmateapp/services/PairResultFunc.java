/*
 * Maps any upstream value to the fixed pair of holder and integer given at construction, letting a
 * chain swap an operation's result for that pair.
 */
package com.talbetra.switchmateapp.services;

import android.util.Pair;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import rx.functions.Func1;

public final class PairResultFunc implements Func1<Object, Pair<SwitchmateHolder, Integer>> {
    private final Pair<SwitchmateHolder, Integer> pair;

    public PairResultFunc(Pair<SwitchmateHolder, Integer> pair) {
        this.pair = pair;
    }

    @Override
    public final Pair<SwitchmateHolder, Integer> call(Object operationResult) {
        return pair;
    }
}
