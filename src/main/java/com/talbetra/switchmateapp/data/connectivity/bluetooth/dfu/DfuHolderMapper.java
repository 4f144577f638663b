/*
 * Maps each boolean result onto the one DFU data holder given at construction, applying it through
 * the base runner and returning that same shared instance every time.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

import rx.functions.Func1;

public final class DfuHolderMapper implements Func1<Boolean, DFUDataHolder<Object>> {
    private final DFUDataHolder<Object> holder;

    public DfuHolderMapper(DFUDataHolder<Object> holder) {
        this.holder = holder;
    }

    @Override
    public final DFUDataHolder<Object> call(Boolean value) {
        DFURunnerBase.applyDfuResult(holder, value);
        return holder;
    }
}
