/*
 * Func1 from Throwable to the captured holder: it passes both to
 * SwitchmateRepositoryImpl.consumeHolderError and then returns the holder, so errors mapped
 * through it come out as that holder.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import rx.functions.Func1;

public final class HolderErrorHandler implements Func1<Throwable, SwitchmateHolder> {
    private final SwitchmateHolder holder;

    public HolderErrorHandler(final SwitchmateHolder holder) {
        this.holder = holder;
    }

    @Override
    public SwitchmateHolder call(final Throwable error) {
        SwitchmateRepositoryImpl.consumeHolderError(holder, error);
        return holder;
    }
}
