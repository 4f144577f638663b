/*
 * Bootloader version step in a connection chain. It waits for the first result from the chain. If
 * the device exposes CHAR_0300, it reads that characteristic and trims the text onto the remote
 * switchmate. The result then passes on, so the next step can continue either way.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;

import timber.log.Timber;

import rx.Observable;

/**
 * Reads the bootloader version text from CHAR_0300 into the remote switchmate; a device without
 * it passes the result on unchanged.
 */
public class BootloaderVersionReader extends ConnectionOperationBase {
    BootloaderVersionReader(ConnectionContext context) {
        super(context);
    }

    public Observable<ConnectionResult<Object>> readBootloaderVersion(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "readBootloaderVersion");
        // take(1) makes the step react to a single upstream result, so the read runs at most once
        // per chain.
        return source
                .take(1)
                .flatMap(new LambdaFunc<>(lastResult -> {
                    // Checking first avoids readCharacteristic's CharacteristicNotExistException,
                    // which would end the chain with an error on devices that lack the
                    // characteristic.
                    if (connection.findCharacteristic(BleCodec.CHAR_0300) == null) {
                        return Observable.just(lastResult);
                    }
                    return Observable.just(lastResult)
                            .compose(connection.<Object>readCharacteristic(BleCodec.CHAR_0300))
                            .map(result -> {
                                // A failed read leaves the stored version as it was, and the
                                // failed result still flows on with its code.
                                if (result.isSuccess()) {
                                    getHolder().getRemoteSwitchmate().setBootloaderVersion(new String(result.data).trim());
                                }
                                return result.<Object>copy();
                            });
                }));
    }
}
