/*
 * Func1 that maps each Boolean to the captured SwitchmateHolder after passing both to
 * WiringHelper.access$4800. An input that is not a Boolean fails the cast with ClassCastException.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import rx.functions.Func1;

public final class HolderStatusUpdater implements Func1 {
  private final SwitchmateHolder arg$1;

  public HolderStatusUpdater(SwitchmateHolder switchmateHolder) {
    this.arg$1 = switchmateHolder;
  }

  @Override
  public Object call(Object obj) {
    WiringHelper.access$4800(this.arg$1, (Boolean) obj);
    return this.arg$1;
  }
}
