/*
 * Func1 that passes the captured OperationResult and each incoming Boolean to
 * WiringHelper.access$4300, then emits the OperationResult instead of the input.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;

import rx.functions.Func1;

public final class ResultRetryUpdater implements Func1 {
  private final OperationResult arg$1;

  public ResultRetryUpdater(OperationResult operationResult) {
    this.arg$1 = operationResult;
  }

  @Override
  public Object call(Object obj) {
    WiringHelper.access$4300(this.arg$1, (Boolean) obj);
    return this.arg$1;
  }
}
