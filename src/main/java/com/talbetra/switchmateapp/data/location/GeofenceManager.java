/*
 * Declares geofence registration and removal for a holder's device, each reporting success or
 * failure as a Boolean through an rx Observable.
 */
package com.talbetra.switchmateapp.data.location;

import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import rx.Observable;

public interface GeofenceManager {
    Observable<Boolean> addGeofence(SwitchmateHolder switchmateHolder, int radius);

    Observable<Boolean> removeGeofence(SwitchmateHolder switchmatePref);
}
