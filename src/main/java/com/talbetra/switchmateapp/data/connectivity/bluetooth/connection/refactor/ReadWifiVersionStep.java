/*
 * Reads the Wi-Fi module version from the FIRMWARE_REVISION characteristic and stores it on the
 * holder's remote model when that model is Wi-Fi connectable. Only the first incoming result is
 * used. When the characteristic is absent, the version is set to "0.0" and the incoming result
 * passes through, so the chain continues either way.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;

import timber.log.Timber;

import rx.Observable;

public class ReadWifiVersionStep extends ConnectionOperationBase {
    ReadWifiVersionStep(ConnectionContext context) {
        super(context);
    }

    public Observable<ConnectionResult<Object>> apply(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "readWifiVersion");
        return source
                .take(1)
                .flatMap(new LambdaFunc<>(lastResult -> {
                    if (connection.findCharacteristic(BleCodec.FIRMWARE_REVISION) != null) {
                        return Observable
                                .just(lastResult)
                                .compose(connection.readCharacteristic(BleCodec.FIRMWARE_REVISION))
                                .map(result -> {
                                    // A failed read leaves the stored version unchanged, and the
                                    // copied failure goes on to the next step; trim drops
                                    // surrounding whitespace.
                                    if (result.isSuccess()) {
                                        String version = new String((byte[]) result.data).trim();

                                        RemoteSwitchmate remoteSwitchmate = getHolder().getRemoteSwitchmate();

                                        if (remoteSwitchmate instanceof RemoteWifiConnectable) {
                                            ((RemoteWifiConnectable) remoteSwitchmate).setWifiVersion(version);
                                        }
                                    }
                                    return result.copy();
                                });
                    }

                    // Remote models that are not Wi-Fi connectable are left untouched in both
                    // branches.
                    Timber.e("Characteristic " + BleCodec.FIRMWARE_REVISION + " equals null");
                    RemoteSwitchmate remoteSwitchmate = getHolder().getRemoteSwitchmate();

                    if (remoteSwitchmate instanceof RemoteWifiConnectable) {
                        ((RemoteWifiConnectable) remoteSwitchmate).setWifiVersion("0.0");
                    }
                    return Observable.just(lastResult);
                }));
    }
}
