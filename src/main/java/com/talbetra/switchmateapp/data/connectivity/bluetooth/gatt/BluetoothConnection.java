/*
 * Defines what a Bluetooth GATT connection offers: connecting to a device, reading, writing and
 * enabling notifications on characteristics, and disconnecting. It also has setters for listeners
 * and for the emitter that receives connection results. GattConnection implements it, and its
 * event handler calls those listeners and the emitter as device events arrive.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;

import rx.Emitter;

public interface BluetoothConnection {

    void connect(BluetoothDevice device);

    boolean isConnected();

    void setServicesListener(GattConnection.ServicesListener listener);

    void setDisconnectListener(GattConnection.DisconnectListener listener);

    void setCharacteristicListener(GattConnection.CharacteristicListener listener);

    void setBatteryListener(GattConnection.BatteryListener listener);

    void setDataListener(GattConnection.DataListener listener);

    void setSsidListener(GattConnection.SsidListener listener);

    void setEmitter(Emitter<ConnectionResult<Object>> emitter);

    boolean readCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean writeCharacteristic(BluetoothGattCharacteristic characteristic);

    boolean enableNotification(BluetoothGattCharacteristic characteristic);

    boolean disconnect();
}
