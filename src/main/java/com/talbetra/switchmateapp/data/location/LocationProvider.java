/*
 * Declares access to the device location as a stream, last-known value, or enabled check.
 */
package com.talbetra.switchmateapp.data.location;

import android.location.Location;

import rx.Observable;

public interface LocationProvider {
    Observable<Location> observeLocation();

    Location getLastLocation();

    boolean isLocationEnabled();
}
