/*
 * Maps any Throwable to the captured OperationResult after calling
 * SwitchmateRepositoryImpl.consumeOperationError. OperationErrorCallback instead calls
 * consumeOperationFailure.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;

import rx.functions.Func1;

public final class OperationErrorHandler implements Func1<Throwable, OperationResult> {
    private final OperationResult result;

    public OperationErrorHandler(final OperationResult result) {
        this.result = result;
    }

    @Override
    public OperationResult call(final Throwable error) {
        SwitchmateRepositoryImpl.consumeOperationError(result, error);
        return result;
    }
}
