/*
 * Reads the device's Wi-Fi MAC address from BleCodec.CHAR_00C5 on the first upstream result and
 * normalizes it to upper-case text. It stores the value on both the remote model and the holder's
 * device, but only when the remote is a RemoteWifiConnectable. Without that characteristic no read
 * is made, and both get 00:00:00:00:00:00 instead.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;

import timber.log.Timber;

import rx.Observable;

public class ReadWifiMacStep extends ConnectionOperationBase {
    ReadWifiMacStep(ConnectionContext holder) {
        super(holder);
    }

    public Observable<ConnectionResult<Object>> readWifiMac(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "readWifiMacAsPart");
        return source
                .take(1)
                .flatMap(new LambdaFunc<>(connectionResult -> {
                    if (connection.findCharacteristic(BleCodec.CHAR_00C5) != null) {
                        return Observable.just(connectionResult)
                                .compose(connection.<Object>readCharacteristic(BleCodec.CHAR_00C5))
                                .map(characteristicResult -> {
                                    if (characteristicResult.isSuccess()) {
                                        // Sized for a six-byte MAC written as 17 characters with
                                        // colons.
                                        StringBuilder builder = new StringBuilder(18);
                                        // short values are raw bytes, longer ones are already a text MAC
                                        if (characteristicResult.data.length < 17) {
                                            for (byte b : characteristicResult.data) {
                                                if (builder.length() > 0) {
                                                    builder.append(':');
                                                }
                                                // Each byte becomes two lower-case hex digits, with
                                                // negative bytes shown as their unsigned value, and
                                                // the whole string is upper-cased below. For
                                                // example, bytes 0x1a,0xb2,0,0,0,0x5f give
                                                // "1a:b2:00:00:00:5f", which is stored as
                                                // "1A:B2:00:00:00:5F".
                                                builder.append(String.format("%02x", b));
                                            }
                                        } else {
                                            // A MAC of 17 or more bytes is taken as text, decoded
                                            // with the platform default charset, and only
                                            // upper-cased.
                                            builder.append(new String(characteristicResult.data));
                                        }
                                        String wifiMac = builder.toString().toUpperCase();
                                        RemoteSwitchmate remote = getHolder().getRemoteSwitchmate();
                                        if (remote instanceof RemoteWifiConnectable) {
                                            ((RemoteWifiConnectable) remote).setWifiMacAddress(wifiMac);
                                            // The holder's device gets the same value, but only
                                            // inside this instanceof check, so other remote types
                                            // leave both untouched.
                                            getHolder().getDevice().setWifiMacAddress(wifiMac);
                                        }
                                        return characteristicResult.copy();
                                    }
                                    // A failed read is not copied. It is replaced by a new result
                                    // with code 200 that keeps the failed read's event.
                                    return new ConnectionResult<>(200, characteristicResult.event);
                                });
                    } else {
                        Timber.e("Characteristic "+ BleCodec.CHAR_00C5+" equals null");
                        RemoteSwitchmate remote = getHolder().getRemoteSwitchmate();
                        if (remote instanceof RemoteWifiConnectable) {
                            ((RemoteWifiConnectable) remote).setWifiMacAddress("00:00:00:00:00:00");
                            getHolder().getDevice().setWifiMacAddress("00:00:00:00:00:00");
                        }
                        return Observable.just(connectionResult);
                    }
                }));
    }
}
