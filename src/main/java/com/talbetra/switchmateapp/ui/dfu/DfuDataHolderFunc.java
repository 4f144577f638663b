/*
 * RxJava Func1 that passes each Boolean emission, with the DFUDataHolder given at construction, to
 * DfuController.logResult, then emits that same holder; a non-Boolean input throws
 * ClassCastException.
 */
package com.talbetra.switchmateapp.ui.dfu;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.DFUDataHolder;

import rx.functions.Func1;

public final class DfuDataHolderFunc implements Func1 {
    private final DFUDataHolder dataHolder;

    public DfuDataHolderFunc(DFUDataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        DFUDataHolder dataHolder = this.dataHolder;
        DfuController.logResult(dataHolder, (Boolean) obj);
        return dataHolder;
    }
}
