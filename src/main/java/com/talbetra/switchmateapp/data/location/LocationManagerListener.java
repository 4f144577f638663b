package com.talbetra.switchmateapp.data.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import rx.Emitter;

/**
 * Delivers one platform LocationManager fix, used while the fused API client is not connected.
 * After the first update it removes itself, so the emitter completes only once.
 */
class LocationManagerListener implements LocationListener {

    final LocationProviderImpl provider;
    final Emitter emitter;

    LocationManagerListener(LocationProviderImpl provider, Emitter emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    @Override
    public void onLocationChanged(Location location) {
        provider.locationManager.removeUpdates(this);
        emitter.onNext(location);
        emitter.onCompleted();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
