/*
 * Func1 that passes its captured a_2 target and each incoming Location to
 * WiringHelper.access$3000, then returns that same target.
 */
package com.talbetra.switchmateapp.wiring;

import android.location.Location;

import org.apache.commons.lang3.d.a_2;

import rx.functions.Func1;

public final class LocationUpdater implements Func1 {
  private final a_2 arg$1;

  public LocationUpdater(a_2 target) {
    this.arg$1 = target;
  }

  @Override
  public Object call(Object obj) {
    WiringHelper.access$3000(this.arg$1, (Location) obj);
    return this.arg$1;
  }
}
