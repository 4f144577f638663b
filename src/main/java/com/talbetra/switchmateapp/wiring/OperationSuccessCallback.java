/*
 * Each Boolean goes with the captured OperationResult to
 * SwitchmateRepositoryImpl.consumeOperationSuccess, and then that same OperationResult object is
 * emitted in place of the Boolean.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;

import rx.functions.Func1;

public final class OperationSuccessCallback implements Func1<Boolean, OperationResult> {
    private final OperationResult result;

    public OperationSuccessCallback(final OperationResult result) {
        this.result = result;
    }

    @Override
    public OperationResult call(final Boolean refresh) {
        SwitchmateRepositoryImpl.consumeOperationSuccess(result, refresh);
        return result;
    }
}
