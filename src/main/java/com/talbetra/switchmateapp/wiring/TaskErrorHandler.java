/*
 * Func1 that passes its captured a_2 target and each incoming Throwable to
 * WiringHelper.access$3600, then returns the target in place of the error.
 */
package com.talbetra.switchmateapp.wiring;

import org.apache.commons.lang3.d.a_2;

import rx.functions.Func1;

public final class TaskErrorHandler implements Func1 {
  private final a_2 arg$1;

  public TaskErrorHandler(a_2 target) {
    this.arg$1 = target;
  }

  @Override
  public Object call(Object obj) {
    WiringHelper.access$3600(this.arg$1, (Throwable) obj);
    return this.arg$1;
  }
}
