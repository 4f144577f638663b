/*
 * Reads the one-byte revert flag into the remote switchmate, or writes a given flag. Each is
 * appended after the first item of a result chain.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;

import timber.log.Timber;

import rx.Observable;

/**
 * Reads and writes the revert (inverted switch) flag, one byte on CHAR_0050.
 */
public class RevertSettingsStep extends ConnectionOperationBase {
    RevertSettingsStep(ConnectionContext context) {
        super(context);
    }

    /**
     * BleCodec.isEnabledFromBytes decodes the byte. If the read fails, the stored flag stays as it
     * was and a copy of the failed result flows on.
     */
    public Observable<ConnectionResult<Object>> readRevert(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "readRevert");
        return source
                .take(1)
                .compose(connection.<Object>readCharacteristic(BleCodec.CHAR_0050))
                .map(result -> {
                    if (result.isSuccess()) {
                        getHolder().getRemoteSwitchmate().setRevert(BleCodec.isEnabledFromBytes(result.data));
                    }
                    return result.copy();
                });
    }

    /**
     * The byte comes from BleCodec.booleanToBytes, the same encoding switchSlot uses for the slot
     * state. Here the flag comes before the source in the parameter list, unlike the other steps.
     */
    public Observable<ConnectionResult<Object>> writeRevert(boolean revert, Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "writeRevert " + revert);
        return source
                .take(1)
                .compose(connection.<Object>writeCharacteristic(BleCodec.CHAR_0050, BleCodec.booleanToBytes(revert)));
    }
}
