/*
 * Camera setup step in a connection chain. It writes BleCodec's current-time bytes to CHAR_0010,
 * and a failed upstream result passes on without the write.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;

import timber.log.Timber;

import rx.Observable;

/**
 * After authorization, gives the camera the current UTC time (CHAR_0010) for its recordings.
 */
public class CameraSetupStep extends ConnectionOperationBase {
    CameraSetupStep(ConnectionContext context) {
        super(context);
    }

    public Observable<ConnectionResult<Object>> setUp(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "set up camera");
        // The time bytes are taken when setUp builds the chain, not when the write actually runs.
        return source.compose(connection.<Object>writeCharacteristic(BleCodec.CHAR_0010, BleCodec.currentTimeBytes()));
    }
}
