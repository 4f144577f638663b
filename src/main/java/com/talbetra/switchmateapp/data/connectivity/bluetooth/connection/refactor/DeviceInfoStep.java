/*
 * Reads two text values from the device information service one after the other and stores each,
 * trimmed, on the holder's remote switchmate. The returned chain is meant to be nested inside
 * other steps' chains.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;

import timber.log.Timber;

import rx.Observable;

/**
 * Reads the model and serial number of the device information service into the remote
 * switchmate.
 */
public class DeviceInfoStep extends ConnectionOperationBase {
    DeviceInfoStep(ConnectionContext context) {
        super(context);
    }

    /**
     * Only the first item of source starts the reads, and the model is read before the serial
     * number. Each map passes on a copy of the result whether or not it succeeded, so a failed
     * read leaves the stored value unchanged and does not end the chain in this map.
     */
    public Observable<ConnectionResult<Object>> readDeviceInfo(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "readDeviceInfo");
        return source
                .take(1)
                .compose(connection.<Object>readCharacteristic(BleCodec.MODEL_NUMBER))
                .map(result -> {
                    if (result.isSuccess()) {
                        // The bytes are decoded with the platform default charset. trim() also
                        // strips NUL padding, because it drops every character up to U+0020 at
                        // both ends.
                        getHolder().getRemoteSwitchmate().setModel(new String(result.data).trim());
                    }
                    return result.copy();
                })
                .compose(connection.<Object>readCharacteristic(BleCodec.SERIAL_NUMBER))
                .map(result -> {
                    if (result.isSuccess()) {
                        getHolder().getRemoteSwitchmate().setSerialNumber(new String(result.data).trim());
                    }
                    return result.copy();
                });
    }
}
