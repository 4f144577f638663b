/*
 * Handles a broadcast in four steps: it injects its fields, clears the stored version sync time,
 * starts a firmware version sync, and registers geofences for the loaded switchmates once the
 * Google API client connects. connectGoogleApi wraps the connection in an Observable that is fed
 * by ConnectedCallback or ConnectionFailedCallback. Those callbacks reach back into
 * googleApiClient to unregister themselves. ResultListMapper carries the switchmate list past the
 * connection step.
 */
package com.talbetra.switchmateapp.receivers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenix.core.reactive.RxSchedulers;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import rx.Emitter;
import rx.Observable;

public class UpdateReceiver extends BroadcastReceiver {
    public SwitchmateRepository repository;

    public RxSchedulers schedulers;

    /**
     * Shared with the connection callbacks, which read it to unregister themselves, so it must be
     * injected before connectGoogleApi is subscribed.
     */
    public GoogleApiClient googleApiClient;

    public PrefsManager prefsManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.i("On update");
        // All four public fields are null until this call fills them.
        SwitchmateApplication.getComponentFrom((Application) context.getApplicationContext()).injectUpdateReceiver(this);

        VersionProperties versionProperties = prefsManager.getVersionProperties();
        // The zeroed sync time is saved before the firmware versions are synced and the switchmates are
        // reloaded.
        versionProperties.setSyncTime(0L);
        prefsManager.updateVersionProperties(versionProperties);

        // Called before the geofence pipeline below is built and subscribed.
        repository.syncFirmwareVersions();

        // Geofences wait for the Google API connection. A failed connection emits false, which
        // BooleanFilter drops, so in that case no geofence is added.
        repository.loadSwitchmates()
                .take(1).subscribeOn(schedulers.io()).observeOn(schedulers.main())
                .switchMap(switchmates -> connectGoogleApi()
                        .filter(BooleanFilter.instance)
                        .map(new ResultListMapper<>(switchmates))
                )
                .switchMap(sws -> Observable.from(sws)
                        .concatMap(sw -> repository.addGeofence(sw))
                        .toList()
                )
                .subscribe(latestSwitchmate -> Timber.i("Devices registered for geofance"), Timber::e);
    }

    /**
     * Each subscription registers fresh callbacks and calls connect. Nothing is emitted until the
     * client reports success (true) or failure (false), and then the stream completes.
     * BackpressureMode.NONE is used because each callback sends just one value.
     */
    public Observable<Boolean> connectGoogleApi() {
        return Observable.create(emitter -> {
            googleApiClient.registerConnectionCallbacks(new ConnectedCallback(this, emitter));
            googleApiClient.registerConnectionFailedListener(new ConnectionFailedCallback(this, emitter));
            googleApiClient.connect();
        }, Emitter.BackpressureMode.NONE);
    }

    /**
     * Identity function used as BooleanFilter's predicate, so a true value passes the filter and
     * false is dropped.
     */
    static Boolean passThrough(Boolean value) {
        return value;
    }
}
