package com.talbetra.switchmateapp.ui.home;

import rx.functions.Func1;

// Passes the value on unchanged, so a filter keeps only true values.
public final class BooleanPassthroughFunc implements Func1<Boolean, Boolean> {
    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final BooleanPassthroughFunc INSTANCE = new BooleanPassthroughFunc();

    private BooleanPassthroughFunc() {
    }

    @Override
    public final Boolean call(Boolean bool) {
        return bool;
    }
}
