/*
 * Moves one timer at a time between its characteristic and the remote switchmate. Both directions
 * are steps appended after the first item of a result chain.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.Timer;

import timber.log.Timber;

import rx.Observable;

/**
 * Reads and writes one timer on its characteristic (BleCodec.timerUuid), six bytes each.
 */
public class TimerSettingsStep extends ConnectionOperationBase {
    TimerSettingsStep(ConnectionContext context) {
        super(context);
    }

    /**
     * The id picks both the characteristic (timerUuid) and the slot in the remote (setTimerById).
     * On a failed read the stored timer is not replaced.
     */
    public Observable<ConnectionResult<Object>> readTimer(int id, Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "readTimer " + id);
        return source
                .take(1)
                .compose(connection.<Object>readCharacteristic(BleCodec.timerUuid(id)))
                .map(result -> {
                    if (result.isSuccess()) {
                        getHolder().getRemoteSwitchmate().setTimerById(id, BleCodec.timerFromBytes(result.data, id));
                    }
                    return result.copy();
                });
    }

    public Observable<ConnectionResult<Object>> writeTimer(Timer timer, Observable<ConnectionResult<Object>> source) {
        // timer must be non-null: getId is called here while the chain is built. The bytes are
        // encoded at the same moment, so later edits to timer are not sent.
        Timber.d(getTag() + "writeTimer " + timer.getId());
        return source
                .take(1)
                .compose(connection.<Object>writeCharacteristic(BleCodec.timerUuid(timer.getId()), BleCodec.timerToBytes(timer)));
    }
}
