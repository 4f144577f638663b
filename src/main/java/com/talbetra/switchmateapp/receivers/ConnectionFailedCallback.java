/*
 * Failure counterpart of ConnectedCallback: when the receiver's Google API client reports a failed
 * connection it removes itself as a listener, emits false and completes the emitter, and
 * UpdateReceiver then filters that value out.
 */
package com.talbetra.switchmateapp.receivers;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import rx.Emitter;

class ConnectionFailedCallback implements GoogleApiClient.OnConnectionFailedListener {
    final UpdateReceiver receiver;
    final Emitter emitter;

    ConnectionFailedCallback(UpdateReceiver receiver, Emitter emitter) {
        this.receiver = receiver;
        this.emitter = emitter;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Unregistering first keeps a later failure on the shared client from reaching this
        // finished emitter.
        this.receiver.googleApiClient.unregisterConnectionFailedListener(this);
        this.emitter.onNext(false);
        this.emitter.onCompleted();
    }
}
