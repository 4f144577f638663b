/*
 * Adapts a base GATT connection to the BluetoothConnection interface. It turns device callbacks
 * and GATT events into ConnectionResult values, which it pushes to an Rx emitter, and into calls
 * on listeners. The device callback below handles connection-lifecycle events, mostly by logging
 * them. GattEventHandler handles characteristic, descriptor, disconnect and service events, and
 * reads this class's package-private fields directly. Listeners and the emitter are plain fields
 * that the setters may swap at any time, so each event goes to whichever instance is set when it
 * arrives.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionEvent;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.BaseGattConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.DeviceCallback;

import java.util.List;

import timber.log.Timber;

import rx.Emitter;

public class GattConnection extends BaseGattConnection<DeviceCallback> implements BluetoothConnection {

    /**
     * Receives every result this connection reports; the callback and the event handler call it
     * without a null check, so it must be set before any event arrives.
     */
    Emitter<ConnectionResult<Object>> emitter;
    /**
     * Each listener stays null until its setter runs.
     */
    DataListener dataListener;
    SsidListener ssidListener;
    ServicesListener servicesListener;
    DisconnectListener disconnectListener;
    CharacteristicListener characteristicListener;
    BatteryListener batteryListener;

    DeviceCallback gattCallback = new DeviceCallback() {
        @Override
        public void onBondingRequired(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onBondingRequired(" + device.getAddress() + ")");
        }

        @Override
        public void onBonded(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onBonded(" + device.getAddress() + ")");
        }

        @Override
        public boolean isTrusted(BluetoothDevice device) {
            // Reports no device as trusted.
            return false;
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onDeviceConnecting(" + device.getAddress() + ")");
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onDeviceConnected(" + device.getAddress() + ")");
        }

        @Override
        public void onBatteryLevel(BluetoothDevice device, int level) {
            Timber.d(getLogPrefix() + "onBatteryValueReceived(" + device.getAddress() + ", " + level + ")");
            if (batteryListener != null) batteryListener.onBatteryLevel(level);
        }

        @Override
        public void onLinklossOccur(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onLinklossOccur(" + device.getAddress() + ")");
        }

        @Override
        public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
            Timber.d(getLogPrefix() + "onServicesDiscovered(" + device.getAddress() + ")");
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onDeviceReady(" + device.getAddress() + ")");
            // Readiness is reported as a state-change result carrying a placeholder Object, the
            // same event emitted when the device is already connected.
            emitter.onNext(new ConnectionResult<>(new Object(), ConnectionEvent.CONNECTION_STATE_CHANGE));
        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onDeviceDisconnecting(" + device.getAddress() + ")");
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onDeviceDisconnected(" + device.getAddress() + ")");
        }

        @Override
        public void onDeviceNotSupported(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onDeviceNotSupported(" + device.getAddress() + ")");
        }

        @Override
        public void onDeviceAlreadyConnected(BluetoothDevice device) {
            Timber.d(getLogPrefix() + "onDeviceAlreadyConnected");
            emitter.onNext(new ConnectionResult<>(new Object(), ConnectionEvent.CONNECTION_STATE_CHANGE));
        }

        @Override
        public void onError(BluetoothDevice device, String message, int errorCode) {
            Timber.d(getLogPrefix() + "onError(" + device.getAddress() + ", \"" + message + "\", " + errorCode + ")");
            // Errors go to the emitter as a result built from the error code alone, through onNext
            // rather than onError, so the Rx stream is not terminated.
            emitter.onNext(new ConnectionResult<>(errorCode));
        }

    };
    /**
     * Built during field initialization, after the base constructor has run, and handed to the
     * base through getEventHandler.
     */
    BaseGattConnection<DeviceCallback>.GattEventHandlerBase eventHandler = new GattEventHandler(this);

    /**
     * The emitter passed here can be replaced later with setEmitter; the device callback is
     * registered last, once the callback field and the emitter are in place.
     */
    public GattConnection(Context context, Emitter<ConnectionResult<Object>> emitter) {
        super(context);
        this.emitter = emitter;
        setDeviceCallback(gattCallback);
    }

    @Override
    public void setServicesListener(ServicesListener servicesListener) {
        this.servicesListener = servicesListener;
    }

    @Override
    protected BaseGattConnection<DeviceCallback>.GattEventHandlerBase getEventHandler() {
        return eventHandler;
    }

    @Override
    public void setDisconnectListener(DisconnectListener disconnectListener) {
        this.disconnectListener = disconnectListener;
    }

    @Override
    public void setCharacteristicListener(CharacteristicListener characteristicListener) {
        this.characteristicListener = characteristicListener;
    }

    @Override
    public void setBatteryListener(BatteryListener batteryListener) {
        this.batteryListener = batteryListener;
    }

    @Override
    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void setEmitter(Emitter<ConnectionResult<Object>> emitter) {
        this.emitter = emitter;
    }

    public interface ServicesListener {
        void onServicesDiscovered(List<BluetoothGattService> services);
    }

    public interface DataListener {
        void onData(byte[] data);
    }

    public interface CharacteristicListener {
        /**
         * Index 0 or 1 says which of the two characteristics changed, and plugged is true when the
         * first byte of its value equals 1.
         */
        void onCharacteristicValue(int index, boolean plugged);
    }

    public interface BatteryListener {
        void onBatteryLevel(int percent);
    }

    public interface DisconnectListener {
        void onDisconnect();
    }

    @Override
    public void setSsidListener(SsidListener ssidListener) {
        this.ssidListener = ssidListener;
    }

    public interface SsidListener {
        void onSsid(String ssid);
    }
}
