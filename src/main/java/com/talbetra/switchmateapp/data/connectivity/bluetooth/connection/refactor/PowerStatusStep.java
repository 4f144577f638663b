/*
 * Reads the standard battery level characteristic in its own execute call and stores the level on
 * the holder's advertisement. It then turns the last result into an OperationResult.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;

import java.util.UUID;

import rx.Observable;

/**
 * Reads the camera's battery level (the standard battery service) into its advertisement.
 */
public class PowerStatusStep extends ConnectionOperationBase {
    /**
     * Bluetooth SIG Battery Level characteristic, a single unsigned byte.
     */
    static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    PowerStatusStep(ConnectionContext context) {
        super(context);
    }

    public Observable<OperationResult> fetch() {
        return connection
                .execute(lastResult -> lastResult
                        .take(1)
                        .compose(connection.<Object>readCharacteristic(BATTERY_LEVEL))
                        .map(result -> {
                            if (result.isSuccess()) {
                                // Masking with 0xFF reads the byte as unsigned, so a raw 0xFF
                                // becomes 255 rather than -1.
                                getHolder().getAdvertisement().setBattery(result.data[0] & 0xFF);
                            }
                            return result.copy();
                        }))
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(getHolder()) :
                        OperationResult.forCode(result.code, getHolder()));
    }
}
