/*
 * Maps any upstream value to the holder given at construction; the BLE scanner uses it on a
 * time-sync refresh whose result is ignored.
 */
package com.talbetra.switchmateapp.services;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import rx.functions.Func1;

public final class HolderResultFunc implements Func1<Object, SwitchmateHolder> {
    private final SwitchmateHolder holder;

    public HolderResultFunc(SwitchmateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final SwitchmateHolder call(Object _result) {
        return holder;
    }
}
