/*
 * Rx mapping step that, for each emitted location, records it through WiringHelper.updateLocation
 * against a fixed holder and result, then emits that same OperationResult in place of the
 * location.
 */
package com.talbetra.switchmateapp.wiring;

import android.location.Location;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import rx.functions.Func1;

public final class LocationUpdateFunc implements Func1<Object, Object> {
  /**
   * Holder and result are captured once and reused on every call, so the same result object is
   * emitted each time.
   */
  private final SwitchmateHolder holder;
  private final OperationResult result;

  public LocationUpdateFunc(SwitchmateHolder holder, OperationResult result) {
    this.holder = holder;
    this.result = result;
  }

  // Applies the received location and passes the operation result on unchanged.
  @Override
  public final Object call(Object locationObject) {
    // The cast throws ClassCastException if the upstream emits anything other than a Location.
    WiringHelper.updateLocation(holder, result, (Location) locationObject);
    return result;
  }
}
