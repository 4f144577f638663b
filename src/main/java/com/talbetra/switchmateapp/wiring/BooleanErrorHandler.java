/*
 * Func1 that passes the captured Boolean and each incoming Throwable to WiringHelper.access$3500,
 * then returns that same Boolean.
 */
package com.talbetra.switchmateapp.wiring;

import rx.functions.Func1;

public final class BooleanErrorHandler implements Func1 {
  private final Boolean arg$1;

  public BooleanErrorHandler(Boolean bool) {
    this.arg$1 = bool;
  }

  @Override
  public Object call(Object obj) {
    WiringHelper.access$3500(this.arg$1, (Throwable) obj);
    return this.arg$1;
  }
}
