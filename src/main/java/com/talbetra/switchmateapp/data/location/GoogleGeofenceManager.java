/*
 * Registers and removes geofences around a device's stored latitude and longitude through the
 * Google Play services geofencing API, using a GoogleApiClient that the constructor starts
 * connecting. Each public method returns a deferred Observable whose body runs on subscription: it
 * checks that the client is connected, issues the request, and from the result callback emits the
 * status success flag followed by completion. Every geofence transition is delivered to
 * GeofenceService through one reused PendingIntent. The connection callbacks only log.
 */
package com.talbetra.switchmateapp.data.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.services.GeofenceService;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Emitter;
import rx.Observable;

public class GoogleGeofenceManager implements GeofenceManager, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient apiClient;

    /**
     * Registers this object for connection events before connecting, and calls connect() only when
     * the client is neither connected nor connecting, so several objects can share one client.
     * Connecting is asynchronous, so calls made right after construction may still find the client
     * disconnected and fail.
     */
    public GoogleGeofenceManager(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
        apiClient.registerConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        apiClient.registerConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);


        if (!apiClient.isConnected() && !apiClient.isConnecting()) {
            apiClient.connect();
        }

    }

    @Override
    public Observable<Boolean> addGeofence(SwitchmateHolder holder, int radius) {
        // Builds two circles centred on the device position: an exit fence at the full radius and
        // an enter fence at half of it, using integer division. With radius 200 the exit fires
        // beyond 200 m and the enter inside 100 m, so the band between them triggers neither; with
        // radius 1 the enter radius becomes 0.
        return Observable.create(emitter -> {
            if (apiClient.isConnected()) {
                List<Geofence> geofenceList = new ArrayList<>();
                Geofence.Builder exitGeofence = new Geofence.Builder();
                // Request ids are the device address plus an exit or enter suffix; removeGeofence
                // must build the same ids to drop these fences.
                exitGeofence.setRequestId(holder.getDevice().getAddress() + "exit");
                exitGeofence.setCircularRegion(holder.getDevice().getLatitude(), holder.getDevice().getLongitude(), radius);
                exitGeofence.setExpirationDuration(Geofence.NEVER_EXPIRE);
                exitGeofence.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT);
                geofenceList.add(exitGeofence.build());

                Geofence.Builder enterGeofence = new Geofence.Builder();
                enterGeofence.setRequestId(holder.getDevice().getAddress() + "enter");
                enterGeofence.setCircularRegion(holder.getDevice().getLatitude(), holder.getDevice().getLongitude(), radius / 2);
                enterGeofence.setExpirationDuration(Geofence.NEVER_EXPIRE);
                enterGeofence.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER);
                geofenceList.add(enterGeofence.build());


                GeofencingRequest.Builder exitBuilder = new GeofencingRequest.Builder();
                // A device already inside the enter fence triggers at once when it is added.
                exitBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
                exitBuilder.addGeofences(geofenceList);

                try {
                    Timber.i("Trying to add geofence for: " + holder.getDevice().getAddress());
                    // addGeofences throws SecurityException without location permission, which is
                    // caught below and sent to the subscriber as an error; otherwise the outcome
                    // arrives later in the result callback.
                    LocationServices.GeofencingApi.addGeofences(apiClient, exitBuilder.build(), createGeofencePendingIntent())
                            .setResultCallback(status -> {
                                Timber.i(holder.getDevice().getAddress() + (status.isSuccess() ? " successfully added" : " fail with error: " + getGeofenceErrorMessage(status.getStatusCode())));
                                // A failed status is emitted as false followed by completion, not
                                // as an error, so subscribers must check the value.
                                emitter.onNext(status.isSuccess());
                                emitter.onCompleted();
                            });
                } catch (SecurityException securityException) {
                    logSecurityException(securityException);
                    emitter.onError(securityException);
                }
            } else {
                // Nothing is retried here; the subscriber gets an error and must subscribe again
                // once the client has connected.
                emitter.onError(new Throwable("Google api client not connected"));
                Timber.e("GoogleApiClient no yet connected. Try again.");
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    @Override
    public Observable<Boolean> removeGeofence(SwitchmateHolder holder) {
        return Observable.fromEmitter(emitter -> {
            if (apiClient.isConnected()) {
                if (holder != null) {
                    try {
                        Timber.i("Trying to remove geofence for: " + holder.getDevice().getAddress());
                        String switchmateMac = holder.getDevice().getAddress();
                        // Removal is by id, so it covers the enter and exit fences addGeofence
                        // created for this address, plus the bare address as a third id.
                        LocationServices.GeofencingApi.removeGeofences(apiClient, Arrays.asList(switchmateMac, switchmateMac + "enter", switchmateMac + "exit")).setResultCallback(status -> {
                            Timber.i(holder.getDevice().getAddress() + (status.isSuccess() ? " successfully removed" : " fail with error: " + getGeofenceErrorMessage(status.getStatusCode())));
                            emitter.onNext(status.isSuccess());
                            emitter.onCompleted();
                        });
                    } catch (SecurityException securityException) {
                        logSecurityException(securityException);
                        emitter.onError(securityException);
                    }
                }
            } else {
                emitter.onError(new Throwable("Google api client not connected"));
                Timber.e("GoogleApiClient no yet connected. Try again.");
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    /**
     * The connection callbacks only log; no request that failed while disconnected is replayed
     * when the client connects.
     */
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


    private void logSecurityException(SecurityException securityException) {
        Timber.e("Invalid location permission. You need to use ACCESS_FINE_LOCATION with geofences", securityException);
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every device. All
     * transitions go to GeofenceService, and the pending-intent limit is not exceeded. It is
     * mutable, as SDK 31 and up require a mutability flag and the location service fills in the
     * transition.
     */
    private PendingIntent createGeofencePendingIntent() {
        Intent intent = new Intent(apiClient.getContext(), GeofenceService.class);
        return PendingIntent.getService(apiClient.getContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

    }

    /**
     * Turns the three geofence status codes handled here into log text; every other code yields
     * the unknown message.
     */
    private String getGeofenceErrorMessage(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                errorMessage = "Geofence not available";
                break;
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                errorMessage = "Too many geofence points";
                break;
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                errorMessage = "Too many geofence pending intents";
                break;
            default:
                errorMessage = "Unknown geofence error";
        }
        return errorMessage;
    }
}
