/*
 * Appends a write of the phone's current time to CHAR_0010, after the first item of a result
 * chain.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;

import timber.log.Timber;

import rx.Observable;

/**
 * Writes the phone's current UTC time (BleCodec.currentTimeBytes) to CHAR_0010, which the device's
 * timers run on.
 */
public class StatusSettingsStep extends ConnectionOperationBase {
    StatusSettingsStep(ConnectionContext context) {
        super(context);
    }

    public Observable<ConnectionResult<Object>> writeStatus(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "writeStatus");
        // currentTimeBytes is evaluated when writeStatus builds the chain. The time sent is
        // therefore from that moment, not from when the write actually runs.
        return source
                .take(1)
                .compose(connection.<Object>writeCharacteristic(BleCodec.CHAR_0010, BleCodec.currentTimeBytes()));
    }
}
