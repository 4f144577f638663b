/*
 * Func1 that hands its captured Boolean and each incoming Boolean to WiringHelper.access$3400,
 * then emits the captured value instead of the input.
 */
package com.talbetra.switchmateapp.wiring;

import rx.functions.Func1;

public final class BooleanStatusUpdater implements Func1 {
  private final Boolean arg$1;

  public BooleanStatusUpdater(Boolean bool) {
    this.arg$1 = bool;
  }

  @Override
  public Object call(Object obj) {
    WiringHelper.access$3400(this.arg$1, (Boolean) obj);
    return this.arg$1;
  }
}
