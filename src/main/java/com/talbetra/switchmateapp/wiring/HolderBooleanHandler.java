/*
 * Rx Func1 bound to one holder: each incoming Boolean goes with that holder to
 * SwitchmateRepositoryImpl.consumeHolderBoolean, and then the same holder is emitted, so the
 * stream continues with the holder rather than the flag.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import rx.functions.Func1;

public final class HolderBooleanHandler implements Func1<Boolean, SwitchmateHolder> {
    private final SwitchmateHolder holder;

    public HolderBooleanHandler(final SwitchmateHolder holder) {
        this.holder = holder;
    }

    @Override
    public SwitchmateHolder call(final Boolean success) {
        SwitchmateRepositoryImpl.consumeHolderBoolean(holder, success);
        return holder;
    }
}
