package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionEvent;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.BluetoothConnection;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.functions.Func0;

/**
 * Characteristic-level requests on the shared GATT observable, as transformers of a result chain.
 * Each transformer passes a failed result on with its code and skips its own request; otherwise it
 * starts the request and waits for the matching GATT event (or a failure) on the same
 * characteristic object.
 */
public abstract class CharacteristicConnection extends NRFConnectionBase {

    private static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private volatile List<BluetoothGattService> services = new ArrayList<>();

    protected CharacteristicConnection(SwitchmateHolder holder, @ApplicationContext Context context,
                                       RxSchedulers schedulers, BluetoothConnection connection) {
        super(holder, context, schedulers, connection);
    }

    @Override
    protected void setGattServices(List<BluetoothGattService> services) {
        this.services = services;
    }

    /**
     * The characteristic with this UUID in any discovered service, or null.
     */
    public BluetoothGattCharacteristic findCharacteristic(UUID id) {
        for (BluetoothGattService service : services) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(id);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    /**
     * Reads the characteristic; a successful result carries the value read.
     */
    public <T> Observable.Transformer<ConnectionResult<T>, ConnectionResult<byte[]>> readCharacteristic(UUID id) {
        return source -> source.flatMap(result -> {
            if (!result.isSuccess()) {
                return Observable.just(result.<byte[]>copyCode());
            }
            BluetoothGattCharacteristic characteristic = findCharacteristic(id);
            if (characteristic == null) {
                return Observable.error(new CharacteristicNotExistException());
            }
            return request(characteristic, ConnectionEvent.ON_CHARACTERISTIC_READ,
                    () -> connection.readCharacteristic(characteristic))
                    .map(event -> event.isSuccess() ?
                            new ConnectionResult<>(characteristic.getValue(), event.event) :
                            event.<byte[]>copyCode());
        });
    }

    /**
     * Writes the value; a successful result carries the characteristic.
     */
    public <T> Observable.Transformer<ConnectionResult<T>, ConnectionResult<Object>> writeCharacteristic(UUID id, byte[] value) {
        return source -> source.flatMap(result -> {
            if (!result.isSuccess()) {
                return Observable.just(result.copyCode());
            }
            BluetoothGattCharacteristic characteristic = findCharacteristic(id);
            if (characteristic == null) {
                return Observable.error(new CharacteristicNotExistException());
            }
            return request(characteristic, ConnectionEvent.ON_CHARACTERISTIC_WRITE, () -> {
                characteristic.setValue(value);
                return connection.writeCharacteristic(characteristic);
            });
        });
    }

    /**
     * Enables notifications; done when the client configuration descriptor is written.
     */
    public <T> Observable.Transformer<ConnectionResult<T>, ConnectionResult<Object>> subscribeCharacteristic(UUID id) {
        return source -> source.flatMap(result -> {
            if (!result.isSuccess()) {
                return Observable.just(result.copyCode());
            }
            BluetoothGattCharacteristic characteristic = findCharacteristic(id);
            if (characteristic == null) {
                return Observable.error(new CharacteristicNotExistException());
            }
            return request(characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR), ConnectionEvent.ON_DESCRIPTOR_WRITE,
                    () -> connection.enableNotification(characteristic));
        });
    }

    /**
     * Takes the next result of the source that is this event on the characteristic (or a failure).
     */
    public <T> Observable.Transformer<ConnectionResult<T>, ConnectionResult<Object>> waitForEvent(UUID id, ConnectionEvent event) {
        return source -> source
                .filter(result -> !result.isSuccess()
                        || (result.matchesEvent(event) && result.data != null && result.data == findCharacteristic(id)))
                .take(1)
                .map(ConnectionResult::copy);
    }

    /**
     * Listens for the event on the target first, then starts the request; a request that cannot be
     * started gives 406.
     */
    private Observable<ConnectionResult<Object>> request(Object target, ConnectionEvent event, Func0<Boolean> start) {
        return Observable.merge(
                gattObservable.filter(result -> !result.isSuccess() || (result.matchesEvent(event) && result.data == target)),
                Observable.fromCallable(start).flatMap(started -> started ?
                        Observable.<ConnectionResult<Object>>empty() :
                        Observable.just(new ConnectionResult<>(406))))
                .take(1);
    }
}
