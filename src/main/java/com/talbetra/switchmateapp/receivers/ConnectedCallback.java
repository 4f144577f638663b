/*
 * Turns a successful Google API connection into an RxJava emission. On connect it removes itself
 * from the receiver's client, emits true and completes, which ends the stream built in
 * UpdateReceiver.connectGoogleApi after one value.
 */
package com.talbetra.switchmateapp.receivers;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import rx.Emitter;

class ConnectedCallback implements GoogleApiClient.ConnectionCallbacks {

    final UpdateReceiver receiver;
    final Emitter emitter;

    ConnectedCallback(UpdateReceiver receiver, Emitter emitter) {
        this.receiver = receiver;
        this.emitter = emitter;
    }

    @Override
    public void onConnected(Bundle bundle) {
        receiver.googleApiClient.unregisterConnectionCallbacks(this);
        emitter.onNext(true);
        emitter.onCompleted();
    }

    /**
     * A suspension emits nothing and leaves the emitter open.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }
}
