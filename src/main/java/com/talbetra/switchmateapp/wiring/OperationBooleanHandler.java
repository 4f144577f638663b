/*
 * Binds one OperationResult: each Boolean goes with it to
 * SwitchmateRepositoryImpl.consumeOperationBoolean, and the same OperationResult object is emitted
 * whatever the Boolean was.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;

import rx.functions.Func1;

public final class OperationBooleanHandler implements Func1<Boolean, OperationResult> {
    private final OperationResult result;

    public OperationBooleanHandler(final OperationResult result) {
        this.result = result;
    }

    @Override
    public OperationResult call(final Boolean refresh) {
        SwitchmateRepositoryImpl.consumeOperationBoolean(result, refresh);
        return result;
    }
}
