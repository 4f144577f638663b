/*
 * Turns the fused location updates requested by LocationProviderImpl into a single result: on an
 * update it unregisters itself from the provider's GoogleApiClient, then emits the location and
 * completes the emitter.
 */
package com.talbetra.switchmateapp.data.location;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import rx.Emitter;

class SingleLocationListener implements LocationListener {

    final LocationProviderImpl provider;
    final Emitter emitter;

    SingleLocationListener(LocationProviderImpl provider, Emitter emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Unregistering needs a connected client; if the connection has dropped the removal is
        // skipped, but the location is still emitted and the stream completed.
        if (provider.apiClient != null && provider.apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(provider.apiClient, this);
        }
        emitter.onNext(location);
        emitter.onCompleted();
    }
}
