/*
 * Turns raw GATT events for a GattConnection into ConnectionResult emissions and listener calls.
 * It subclasses the base connection's inner handler class and is bound to the given connection. It
 * reads that connection's emitter and listener fields at the moment each event arrives.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionEvent;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.BaseGattConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.DeviceCallback;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.HexUtils;
import com.talbetra.switchmateapp.helpers.BleCodec;

import java.util.Deque;
import java.util.LinkedList;
import java.util.UUID;

import timber.log.Timber;

class GattEventHandler extends BaseGattConnection<DeviceCallback>.GattEventHandlerBase {
    final GattConnection connection;

    GattEventHandler(GattConnection connection) {
        // The qualified superclass constructor call binds the inherited inner handler to this
        // connection as its enclosing instance.
        connection.super();
        this.connection = connection;
    }

    @Override
    protected Deque<BaseGattConnection.PendingOperation> createOperationQueue(BluetoothGatt gatt) {
        // Each call returns a fresh empty list, so no pending operations carry over between
        // queues.
        return new LinkedList<>();
    }

    @Override
    protected void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Timber.d(connection.getLogPrefix() + "onCharacteristicWrite success");
        connection.emitter.onNext(new ConnectionResult<>(characteristic, ConnectionEvent.ON_CHARACTERISTIC_WRITE));
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Timber.d(connection.getLogPrefix() + "onCharacteristicRead success");
        connection.emitter.onNext(new ConnectionResult<>(characteristic, ConnectionEvent.ON_CHARACTERISTIC_READ));
    }

    @Override
    protected void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        Timber.d(connection.getLogPrefix() + "onDescriptorRead success");
        connection.emitter.onNext(new ConnectionResult<>(descriptor, ConnectionEvent.ON_DESCRIPTOR_READ));
    }

    @Override
    protected void onDescriptorWritten(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        Timber.d(connection.getLogPrefix() + "onDescriptorRead success");
        connection.emitter.onNext(new ConnectionResult<>(descriptor, ConnectionEvent.ON_DESCRIPTOR_WRITE));
    }


    @Override
    protected void handleCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Timber.d(connection.getLogPrefix() + "onCharacteristicNotified success " + HexUtils.toHex(characteristic.getValue()));
        UUID uuid = characteristic.getUuid();
        // Both switch characteristics go to the characteristic listener, which must be set, and
        // the value must have at least one byte; for example, a CHAR_0075 notification whose first
        // byte is 1 is reported as index 1, plugged.
        if (uuid.equals(BleCodec.CHAR_0070) || uuid.equals(BleCodec.CHAR_0075)) {
            byte[] data = characteristic.getValue();
            int pos = !uuid.equals(BleCodec.CHAR_0070) ? 1 : 0;
            connection.characteristicListener.onCharacteristicValue(pos, data[0] == 1);
        } else if (uuid.equals(BleCodec.CHAR_00CA) && connection.ssidListener != null) {
            // Reads the string from offset 1, skipping the first byte; empty strings and one fixed
            // literal are not passed to the SSID listener.
            String result = characteristic.getStringValue(1);
            Timber.d("Wifi ssid: " + result);
            if (!result.isEmpty() && !"eadMe".equals(result)) {
                connection.ssidListener.onSsid(result);
            }
        } else if(uuid.equals(BleCodec.CHAR_0410) && connection.dataListener != null) {
            connection.dataListener.onData(characteristic.getValue());
        }
        // Every notification, whether a branch above handled it or not, is also emitted as a
        // characteristic-change result.
        connection.emitter.onNext(new ConnectionResult<>(characteristic, ConnectionEvent.ON_CHARACTERISTIC_CHANGE));
    }

    @Override
    protected void onDisconnected() {
        Timber.d(connection.getLogPrefix() + "onDeviceDisconnected");
        if (connection.disconnectListener != null) {
            // The listener is told first, and then the emitter gets a state-change result with the
            // fixed code 406.
            connection.disconnectListener.onDisconnect();
        }
        connection.emitter.onNext(new ConnectionResult<>(406, ConnectionEvent.CONNECTION_STATE_CHANGE));
    }

    @Override
    protected boolean checkRequiredServices(BluetoothGatt gatt) {
        Timber.d(connection.getLogPrefix() + "isRequiredServiceSupported");
        // Hands every discovered service to the services listener, which must be set, and accepts
        // the connection whatever services exist.
        connection.servicesListener.onServicesDiscovered(gatt.getServices());
        return true;
    }
}
