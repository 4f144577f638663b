/*
 * Base for connections to one device over a Bluetooth LE GATT link. The constructor only builds a
 * shared, lazy Observable. Subscribing to connectionObservable is what resolves the Bluetooth
 * manager and adapter, creates or reuses the GattConnection, wires its service, disconnect and
 * characteristic listeners, and starts the connect. After that, GATT callbacks arrive as
 * ConnectionResult items on the io scheduler. Subclasses handle discovered services through
 * onServicesDiscovered, while this class answers readiness, connection and holder queries and
 * tears the link down in disconnect.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.BluetoothConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.properies.VersionProperties;

import java.util.List;

import rx.Emitter;
import rx.Observable;
import timber.log.Timber;

public abstract class NRFConnectionInstanceBase implements ConnectionInstance
{
    /**
     * Null until the first subscription creates it; later subscriptions reuse it and only swap in
     * their new emitter. writeCharacteristic, isReady and disconnect all check for null.
     */
    protected BluetoothConnection           znpGattConnection;
    /**
     * Set true as soon as connect is requested, and false when the upstream is unsubscribed, so it
     * does not mean the link is up. isReady asks the GATT connection instead.
     */
    protected boolean                       connected;
    protected VersionProperties             versionProperties;
    protected SwitchmateHolder              holder;
    protected Observable<ConnectionResult<Object>> connectionObservable;
    protected BluetoothAdapter              bluetoothAdapter;
    /**
     * Reset to false by the GATT disconnect listener set up in the constructor.
     */
    protected boolean                       authSessionOpen;
    protected BluetoothManager              bluetoothManager;
    /**
     * Held here so that a listener set before the first subscription is still handed to the
     * GattConnection when it is created.
     */
    GattConnection.CharacteristicListener listener;

    protected NRFConnectionInstanceBase(
            SwitchmateHolder device,
            VersionProperties versionProperties,
            @ApplicationContext Context context,
            RxSchedulers schedulers)
    {
        this.holder = device;
        this.versionProperties = versionProperties;
        // The body runs on the main scheduler and results are delivered on io. share() lets
        // concurrent subscribers use one upstream subscription; once the last one leaves, the next
        // subscriber runs this body again. LATEST keeps only the newest unread result when
        // downstream lags.
        connectionObservable = Observable.<ConnectionResult<Object>>create(emitter -> {

            Timber.d(getLogPrefix() + "INIT GATT OBSERVABLE");

            if (bluetoothManager == null) {
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

                if (bluetoothManager == null) {
                    Timber.e(getLogPrefix() + "Unable to initialize BluetoothManager.");
                    // Failure is reported as a 401 result followed by completion rather than as an
                    // error, so subscribers have to check isSuccess.
                    emitter.onNext(new ConnectionResult<>(401));
                    emitter.onCompleted();
                    return;

                }
            }

            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Timber.e(getLogPrefix() + "Unable to obtain a BluetoothAdapter.");
                emitter.onNext(new ConnectionResult<>(401));
                emitter.onCompleted();
                return;
            }
            if (znpGattConnection == null) {
                znpGattConnection = new GattConnection(context, emitter);
            } else {
                znpGattConnection.setEmitter(emitter);
            }
            znpGattConnection.setServicesListener(this::onServicesDiscovered);
            znpGattConnection.setDisconnectListener(() -> {
                ConnectionKeeper.removeConnection(this);
                authSessionOpen = false;

                Timber.d(getLogPrefix() + "isAuthSessionOpen = " + authSessionOpen);
            });

            znpGattConnection.setCharacteristicListener(listener);
            // Uses the address from the constructor's device argument, so a later setHolder does
            // not change which device is connected.
            final BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(device.getDevice().getAddress());
            znpGattConnection.connect(bluetoothDevice);
            connected = true;

        }, Emitter.BackpressureMode.LATEST)
                .subscribeOn(schedulers.main())
                .observeOn(schedulers.main())
                .doOnError(Timber::e)
                .doOnUnsubscribe(() -> {
                    Timber.i(getLogPrefix() + "gatt emitter unsubscribed");
                    connected = false;
                })
                .doOnNext(event -> Timber.d(getLogPrefix() + "emitter.onNext: "
                        + event.event + ", errorCode= "
                        + event.code
                        + ", data = " + event.data))
                .observeOn(schedulers.io())
                .share();
    }

    protected String getLogPrefix()
    {
        // Null-safe, so logging works before a holder is set.
        return (holder != null)
                ? holder.getDevice().getAddress() + " "
                : "";
    }

    @Override
    public String toString()
    {
        return holder.getDevice().getAddress();
    }

    protected abstract void onServicesDiscovered(List<BluetoothGattService> services);

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, int writeType, boolean requieresResponse) {
        // Returns false before the first subscription has obtained the adapter and created the
        // connection.
        if (bluetoothAdapter == null || znpGattConnection == null) {
            return false;
        }
        // Enables notifications (the CCCD write each legacy chain waits for) rather than reading.
        znpGattConnection.enableNotification(characteristic);
        return true;
    }

    @Override
    public boolean isReady() {
        return znpGattConnection !=null && znpGattConnection.isConnected();
    }

    @Override
    public void setListener(GattConnection.CharacteristicListener listener) {
        this.listener = listener;
        if (znpGattConnection!=null) {
            znpGattConnection.setCharacteristicListener(listener);
        }
    }

    @Override
    public void disconnect() {
        // Does nothing before the first subscription. Otherwise it also clears the holder's BLE
        // visibility, except for LIGHT_SWITCH_OLD devices.
        if (znpGattConnection != null) {
            znpGattConnection.disconnect();
            if (!holder.isOneOf(Device.LIGHT_SWITCH_OLD)) {
                holder.getAdvertisement().clearVisibility(ConnectionType.BLE);
            }
        }
    }

    @Override
    public void setHolder(SwitchmateHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    protected class CharacteristicNotExistException extends Exception {

    }

    @Override
    public SwitchmateHolder getHolder() {
        return holder;
    }
}
