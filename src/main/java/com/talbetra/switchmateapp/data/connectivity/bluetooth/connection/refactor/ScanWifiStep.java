/*
 * Runs a Wi-Fi scan on the device over BLE, hands each SSID to a listener as it is read, and
 * reports the whole run as one OperationResult. The chain subscribes to BleCodec.CHAR_00CA
 * notifications, installs the listener, writes 1 to BleCodec.CHAR_00C7, and reads CHAR_00CA on
 * matching change notifications. The listener is cleared again on unsubscribe.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import android.bluetooth.BluetoothGattCharacteristic;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionEvent;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.helpers.BleCodec;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class ScanWifiStep extends ConnectionOperationBase {
    ScanWifiStep(ConnectionContext holder) {
        super(holder);
    }
    public Observable<OperationResult> scanWifis(final GattConnection.SsidListener listener, final BehaviorSubject<Object> terminator) {
        // In this lambda the parameter named connection is the Observable handed in by execute,
        // while this.connection is the step's own connection field.
        return connection.execute(connection -> {
            Timber.d(getTag() + "scanNearbyWifis");
            // Each value terminator emits causes one write of 1 to CHAR_00C7, including the latest
            // value a BehaviorSubject replays on subscription. Only change notifications whose
            // value reads "ReadMe" from offset 0 then cause a read. toList emits once, after all
            // of this completes, so callers get SSIDs live through the listener and the collected
            // results only at the end.
            return connection
                    .take(1)
                    .compose(this.connection.<Object>subscribeCharacteristic(BleCodec.CHAR_00CA))
                    .doOnNext(characteristicResult -> this.connection.setSsidListener(listener))
                    .delay(200, TimeUnit.MILLISECONDS)
                    .flatMap(characteristicResult -> terminator.map(new ResultSetterFunction<>(characteristicResult)))
                    .compose(this.connection.<Object>writeCharacteristic(BleCodec.CHAR_00C7, new byte[]{1}))
                    .concatMap(new LambdaFunc<>(characteristicResult -> connection
                            .compose(this.connection.<Object>waitForEvent(BleCodec.CHAR_00CA, ConnectionEvent.ON_CHARACTERISTIC_CHANGE))
                            .flatMap(new LambdaFunc<>(result -> Observable.just(result).filter(result1 -> (result1.data != null) && (((BluetoothGattCharacteristic) result1.data).getStringValue(0).equals("ReadMe")))
                                    .map(ConnectionResult::copy)
                                    .compose(this.connection.<Object>readCharacteristic(BleCodec.CHAR_00CA))
                                    .filter(result1 -> result1.isSuccess() && (result1.data != null))
                                    .doOnNext(result1 -> {
                                        // The first character of the read value is dropped, so
                                        // "xHome" reaches the listener as "Home".
                                        String ssid = new String(result1.data).substring(1);
                                        listener.onSsid(ssid);
                                    })
                                    .map((Func1<ConnectionResult<byte[]>, ConnectionResult<Object>>) ConnectionResult::copy)))))
                    .toList()
                    .doOnUnsubscribe(() -> this.connection.setSsidListener(null))
                    .map(ConnectionResult::new)
                    .map(ConnectionResult::copy);
        }, true, true)
                .map(listOfSuccess -> {
                    // A successful run returns an ok result that carries the list of read results.
                    // Otherwise the ConnectionResult code is turned into an OperationResult.
                    if (listOfSuccess.isSuccess()) {
                        OperationResult result = OperationResult.ok(getHolder());
                        result.accept(listOfSuccess.data);
                        return result;
                    } else {
                        return OperationResult.forCode(listOfSuccess.code, getHolder());
                    }
                });
    }
}
