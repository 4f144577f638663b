/*
 * Maps any Throwable to the captured OperationResult after calling
 * SwitchmateRepositoryImpl.consumeOperationFailure. OperationErrorHandler instead calls
 * consumeOperationError.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;

import rx.functions.Func1;

public final class OperationErrorCallback implements Func1<Throwable, OperationResult> {
    private final OperationResult result2;

    public OperationErrorCallback(final OperationResult result2) {
        this.result2 = result2;
    }

    @Override
    public OperationResult call(final Throwable error) {
        SwitchmateRepositoryImpl.consumeOperationFailure(result2, error);
        return result2;
    }
}
