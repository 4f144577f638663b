/*
 * Owns the BLE link for one device holder through a lazy, shared GATT observable. On its first
 * subscriber, that observable obtains the Bluetooth adapter, hands the emitter to the
 * BluetoothConnection and starts connecting to the holder's address. Connection events flow out
 * through the emitter, are logged on the main scheduler and are delivered on the io scheduler.
 * Listener setters store each listener and pass it to the connection, and the stored values are
 * installed again on every new GATT subscription. A disconnect callback drops the cached
 * connection and clears authSessionOpen, so the next operation authenticates again.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.BluetoothConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import timber.log.Timber;

import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public abstract class NRFConnectionBase {

    protected boolean keepAdvertised = false;
    protected SwitchmateHolder holder;
    protected final BluetoothConnection connection;
    protected BluetoothAdapter bluetoothAdapter;

    protected BluetoothManager bluetoothManager;
    protected Observable<ConnectionResult<Object>> gattObservable;
    protected boolean gattActive;

    /**
     * Set by ConnectionContext after a successful key write and cleared by the disconnect
     * listener; while true, authentication is skipped.
     */
    protected boolean authSessionOpen;
    GattConnection.DataListener dataListener;
    GattConnection.CharacteristicListener characteristicListener;
    GattConnection.BatteryListener batteryListener;

    protected NRFConnectionBase(SwitchmateHolder holder, @ApplicationContext
            Context context,
                                RxSchedulers schedulers,
                                final BluetoothConnection connection) {
        this.holder = holder;
        this.connection = connection;
        // The listener fields are still null at this point; the setters and the emitter block
        // install the real ones.
        connection.setServicesListener(this::setGattServices);
        connection.setDisconnectListener(() -> {
            ConnectionKeeper.removeConnectionFor(holder);
            authSessionOpen = false;
            Timber.d(logPrefix() + "isAuthSessionOpen = " + authSessionOpen);
        });
        connection.setCharacteristicListener(characteristicListener);
        connection.setBatteryListener(batteryListener);
        connection.setDataListener(dataListener);


        gattObservable = Observable.create((Action1<Emitter<ConnectionResult<Object>>>) emitter -> {

            // super here is Object's toString, so the log shows the class name and identity hash
            // rather than the address.
            Timber.d(logPrefix() + "INIT GATT OBSERVABLE, " + super.toString());
            // Get a reference to BluetoothAdapter through BluetoothManager.
            if (bluetoothManager == null) {
                // The manager is cached after the first lookup; a missing manager or adapter emits
                // code 401 and completes without connecting.
                bluetoothManager = (BluetoothManager)
                        context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager == null) {
                    Timber.e(logPrefix() + "Unable to initialize BluetoothManager.");

                    emitter.onNext(new ConnectionResult<>(401));
                    emitter.onCompleted();
                    return;
                }
            }
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Timber.e(logPrefix() + "Unable to obtain a BluetoothAdapter.");
                emitter.onNext(new ConnectionResult<>(401));
                emitter.onCompleted();
                return;
            }

            // Listeners are registered again for every new GATT subscription
            connection.setEmitter(emitter);
            connection.setServicesListener(this::setGattServices);
            connection.setDisconnectListener(() -> {
                ConnectionKeeper.removeConnectionFor(holder);
                authSessionOpen = false;
                Timber.d(logPrefix() + "isAuthSessionOpen = " + authSessionOpen);
            });
            connection.setCharacteristicListener(characteristicListener);
            connection.setBatteryListener(batteryListener);
            connection.setDataListener(dataListener);

            connection.connect(
                    bluetoothAdapter.getRemoteDevice(holder.getDevice().getAddress()));

            // Set once connect is requested, before any GATT event arrives.
            gattActive = true;

        }, Emitter.BackpressureMode.LATEST).subscribeOn(schedulers.main()).observeOn(schedulers.main()).doOnError(Timber::e).doOnUnsubscribe(() -> {
            Timber.i(logPrefix() + "gatt emitter unsubscribed");
            gattActive = false;
        }).doOnNext(result -> {
            Timber.d(logPrefix() + "emitter.onNext: " + result.event
                    + ", errorCode= " + result.code + ", data = " + result.data);
        }).observeOn(schedulers.io()).share();
    }

    protected abstract void setGattServices(List<BluetoothGattService> services);


    public SwitchmateHolder getHolder() {
        return holder;
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    public boolean isGattActive() {
        return gattActive;
    }

    @Override
    public String toString() {
        return holder.getDevice().getAddress();
    }

    public void setHolder(SwitchmateHolder holder) {
        this.holder = holder;
    }

    protected String logPrefix() {
        // Returns an empty prefix when holder is null.
        return holder != null ? holder.getDevice().getAddress() + " " : "";
    }

    public boolean enqueueCharacteristic(BluetoothGattCharacteristic characteristic, int type, boolean read) {
        // Returns false until the GATT observable has obtained an adapter; type and read are not
        // consulted, and a read is issued.
        if (bluetoothAdapter == null || connection == null) {
            return false;
        }
        connection.readCharacteristic(characteristic);
        return true;
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
            // A kept-advertised device keeps its BLE visibility after disconnecting.
            if (!keepAdvertised) {
                holder.getAdvertisement().clearVisibility(ConnectionType
                        .BLE);
            }
        }
    }

    public void setCharacteristicListener(GattConnection.CharacteristicListener
                                                  characteristicListener) {
        this.characteristicListener = characteristicListener;
        connection.setCharacteristicListener(characteristicListener);
    }

    public void setBatteryListener(GattConnection.BatteryListener
                                           batteryListener) {
        this.batteryListener = batteryListener;
        connection.setBatteryListener(batteryListener);
    }

    public void setDataListener(GattConnection.DataListener dataListener) {
        this.dataListener = dataListener;
        connection.setDataListener(dataListener);
    }

    protected class CharacteristicNotExistException extends Exception {
    }

}
