/*
 * Stateless Func1 that hands each Boolean to SwitchmateRepositoryImpl.consumeState and emits it
 * unchanged; callers use INSTANCE because the constructor is private.
 */
package com.talbetra.switchmateapp.wiring;

import rx.functions.Func1;

public final class StateUpdateFunc implements Func1<Boolean, Boolean> {
    public static final StateUpdateFunc INSTANCE = new StateUpdateFunc();

    private StateUpdateFunc() {}

    @Override
    public Boolean call(final Boolean state) {
        SwitchmateRepositoryImpl.consumeState(state);
        return state;
    }
}
