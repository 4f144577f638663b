package com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2;

import android.bluetooth.BluetoothDevice;

/**
 * Receives per-device BLE events, each tagged with the BluetoothDevice it concerns. isTrusted is
 * the only method that returns a value; the rest only report events.
 */
public interface DeviceCallback {

    void connect(BluetoothDevice device);

    void onScanResult(BluetoothDevice device, String deviceName, int rssi);

    void onBondChanged(BluetoothDevice device, boolean bonded);

    void onDisconnected(BluetoothDevice device);

    boolean isTrusted(BluetoothDevice device);

    void onServicesDiscovered2(BluetoothDevice device);

    void onCharacteristicRead(BluetoothDevice device);

    void onCharacteristicChanged(BluetoothDevice device);

    void onDescriptorRead(BluetoothDevice device);

    void onDescriptorWritten(BluetoothDevice device);

    void onCharacteristicWritten(BluetoothDevice device);

    void onNotificationEnabled(BluetoothDevice device);

    void onMtuChanged(BluetoothDevice device);

    void onRssiChanged(BluetoothDevice device, int rssi);
}
