/*
 * Each Boolean goes with the captured OperationResult to
 * SwitchmateRepositoryImpl.consumeOperationResult, and then that OperationResult object is emitted
 * in place of the Boolean.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;

import rx.functions.Func1;

public final class OperationResultHandler implements Func1<Boolean, OperationResult> {
    private final OperationResult result;

    public OperationResultHandler(final OperationResult result) {
        this.result = result;
    }

    @Override
    public OperationResult call(final Boolean success) {
        SwitchmateRepositoryImpl.consumeOperationResult(result, success);
        return result;
    }
}
