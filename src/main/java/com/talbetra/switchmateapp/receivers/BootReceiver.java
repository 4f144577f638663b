/*
 * Reacts to a broadcast by injecting its dependencies through the application component and then
 * registering a geofence for each stored switchmate. The switchmates are loaded on the io
 * scheduler and observed on main. The geofence additions are gathered into one list, so a single
 * log line marks that the whole batch finished.
 */
package com.talbetra.switchmateapp.receivers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import rx.Observable;

public class BootReceiver extends BroadcastReceiver {
    /**
     * Set by BootReceiverInjector during onReceive, so it is null until injection runs.
     */
    public SwitchmateRepository repository;

    public RxSchedulers schedulers;

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.i("On boot");
        // Injection must run before the repository and schedulers fields are read below.
        SwitchmateApplication.getComponentFrom((Application) context.getApplicationContext()).injectBootReceiver(this);

        // Only the first switchmate list is used, and concatMap adds the geofences one after
        // another rather than all at once.
        repository.loadSwitchmates()
                .take(1).subscribeOn(schedulers.io()).observeOn(schedulers.main())
                .switchMap(sws -> Observable.from(sws)
                        .concatMap(sw -> repository.addGeofence(sw))
                        .toList()
                )
                .subscribe(result -> Timber.i("Devices registered for geofance"), Timber::e);
    }
}
