/*
 * Func1 that passes the captured SwitchmateHolder and each incoming Location to
 * WiringHelper.access$2900, then returns the holder, so a stream of Locations maps to that one
 * holder.
 */
package com.talbetra.switchmateapp.wiring;

import android.location.Location;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import rx.functions.Func1;

public final class LocationHolderUpdater implements Func1 {
  private final SwitchmateHolder arg$1;

  public LocationHolderUpdater(SwitchmateHolder switchmateHolder) {
    this.arg$1 = switchmateHolder;
  }

  @Override
  public Object call(Object obj) {
    WiringHelper.access$2900(this.arg$1, (Location) obj);
    return this.arg$1;
  }
}
