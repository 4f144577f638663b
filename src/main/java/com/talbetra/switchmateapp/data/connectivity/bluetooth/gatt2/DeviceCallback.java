/*
 * Callbacks for one Bluetooth device's lifecycle, covering bonding, connecting, service discovery,
 * readiness, battery level, link loss, disconnecting and errors, each given the BluetoothDevice it
 * concerns.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2;

import android.bluetooth.BluetoothDevice;

public interface DeviceCallback {

    void onBondingRequired(BluetoothDevice device);

    void onBonded(BluetoothDevice device);

    /**
     * The only method that returns a value; the implementer answers whether the device is trusted.
     */
    boolean isTrusted(BluetoothDevice device);

    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onBatteryLevel(BluetoothDevice device, int level);

    void onLinklossOccur(BluetoothDevice device);

    void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound);

    void onDeviceReady(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onDeviceNotSupported(BluetoothDevice device);

    void onDeviceAlreadyConnected(BluetoothDevice device);

    void onError(BluetoothDevice device, String message, int errorCode);
}
