package com.talbetra.switchmateapp.ui.home;

import rx.functions.Func1;

// Hands the value to the presenter and passes it on unchanged.
public final class BooleanPassthroughFunc implements Func1 {
    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final BooleanPassthroughFunc INSTANCE = new BooleanPassthroughFunc();

    private BooleanPassthroughFunc() {
    }

    @Override
    public final Object call(Object obj) {
        // A non-Boolean argument throws ClassCastException here.
        Boolean bool = (Boolean) obj;
        HomePresenter.access$3300(bool);
        return bool;
    }
}
