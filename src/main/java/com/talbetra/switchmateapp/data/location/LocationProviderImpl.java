/*
 * Supplies the device location as a one-shot Observable or as a last-known value, using the fused
 * location API while the shared GoogleApiClient is connected and the platform LocationManager
 * otherwise. Each request first requires fine or coarse location permission. observeLocation
 * passes its emitter to a listener object, which emits the result. The constructor starts the
 * client connecting, and the connection callbacks only log.
 */
package com.talbetra.switchmateapp.data.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.cyvenix.core.reactive.RxSchedulers;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import timber.log.Timber;

import rx.Emitter;
import rx.Observable;

public class LocationProviderImpl implements LocationProvider, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Package-private so SingleLocationListener can read the client and unregister itself.
     */
    final GoogleApiClient apiClient;
    final LocationManager locationManager;
    private final RxSchedulers schedulers;

    public LocationProviderImpl(GoogleApiClient apiClient, RxSchedulers schedulers) {
        this.apiClient = apiClient;
        this.schedulers = schedulers;
        // Taken once from the client's context; the fallback paths for a disconnected client use
        // this manager.
        locationManager = (LocationManager) apiClient.getContext().getSystemService(Context.LOCATION_SERVICE);

        apiClient.registerConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        apiClient.registerConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);


        if (!apiClient.isConnected() && !apiClient.isConnecting()) {
            apiClient.connect();
        }
    }

    /**
     * True when either fine or coarse permission is granted, so coarse alone passes this check.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(apiClient.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(apiClient.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Observable<Location> observeLocation() {
        return Observable.<Location>create(emitter -> {
            // Provider state is read at subscription time; with both providers disabled the stream
            // fails with NoLocationException before connection or permission is checked.
            boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gps_enabled && !network_enabled) {
                emitter.onError(new NoLocationException());
            } else if (apiClient.isConnected()) {
                if (hasLocationPermission()) {
                    LocationRequest req = new LocationRequest();
                    // Zero interval and zero displacement ask for a fix as soon as possible;
                    // SingleLocationListener stops updates after the first one.
                    req.setInterval(0L);
                    req.setSmallestDisplacement(0.0F);
                    req.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, req, new SingleLocationListener(this, emitter));
                } else {
                    emitter.onError(new LocationPermissionException());
                }
            } else {
                // Fall back to the platform location manager while the API client is not connected
                if (hasLocationPermission()) {
                    // Network is preferred when enabled, otherwise GPS, which the first check
                    // guarantees is enabled on this branch.
                    locationManager.requestLocationUpdates(network_enabled ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER, 0, 0, new LocationManagerListener(this, emitter));
                } else {
                    emitter.onError(new LocationPermissionException());
                }
            }

        }, Emitter.BackpressureMode.LATEST)
                .subscribeOn(schedulers.main())
                .observeOn(schedulers.io());
    }

    @Override
    public Location getLastLocation() {
        // Returns null without permission. While disconnected it tries the network provider's
        // cached fix and then GPS, and either may be null; while connected it returns the fused
        // API's last location, which can also be null.
        if (hasLocationPermission()) {
            if (!apiClient.isConnected()) {
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }

                return location;
            } else {
                return LocationServices.FusedLocationApi.getLastLocation(apiClient);
            }
        } else {
            return null;
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        Timber.i("Connected to GoogleApiClient");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.i(" GoogleApiClient connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.i("Connection failed: code = " + connectionResult.getErrorCode());
    }


    @Override
    public boolean isLocationEnabled() {
        // Each provider is checked in its own try, so one that throws counts as disabled while the
        // other is still checked; the result is true if either is enabled.
        final LocationManager manager = (LocationManager) apiClient.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        try {
            gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Timber.i(ex);
        }

        try {
            networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            Timber.i(ex);
        }

        return gpsEnabled || networkEnabled;
    }
}
