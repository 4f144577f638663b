package com.talbetra.connectivity;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

/**
 * Connect to and communicates with a device using Bluetooth LE.
 */
public class BleConnectService extends Service {

    private static final String TAG = "BleConnectService";

    /**
     * Set from the connection state callback and cleared by closeGatt, so it is null before the
     * first connection state change and after unbinding.
     */
    private BluetoothGatt gatt;
    /**
     * Follows only the connected and disconnected states; connecting and disconnecting leave the
     * last value in place.
     */
    private int connectionState;

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder binder = new LocalBinder();

    /**
     * Close the GATT connection when the service is no longer bound.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the GATT client once clients unbind; closeGatt returns early when nothing is
        // held.
        closeGatt();
        return super.onUnbind(intent);
    }

    /**
     * Declares no methods, so a bound client gets no reference to this service through it.
     */
    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same binder instance.
        return binder;
    }

    /**
     * Send a broadcast intent.
     *
     * @param action The intent action.
     */
    private void sendAction(String action) {
        sendBroadcast(new Intent(action));
    }

    /**
     * Send an intent with the characteristic UUID as an extra parameter.
     *
     * @param action The action for the intent.
     * @param characteristicUuid The characteristic UUID to attach as an extra parameter.
     */
    private void sendActionWithUuid(String action, String characteristicUuid) {
        final Intent intent = new Intent(action);
        // Receivers must read the UUID with this exact extra key.
        intent.putExtra("com.talbetra.ble.CHARACTERISTIC_UUID", characteristicUuid);
        sendBroadcast(intent);
    }

    /**
     * Send an intent with a characteristic value as an extra parameter.
     *
     * @param action The action for the intent.
     * @param characteristic The characteristic to attach as an extra parameter.
     */
    private void sendCharacteristicAction(String action, BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);
        final byte[] data = characteristic.getValue();
        final String uuid = characteristic.getUuid().toString();
        intent.putExtra("com.talbetra.ble.CHARACTERISTIC_UUID", uuid);
        Log.d("BTLog", "broadcast: characteristic: " + characteristic.getUuid());
        // The data extra is left out for a null or empty value, so receivers must cope with its
        // absence.
        if (data != null && data.length > 0) {
            Log.d("BTLog", "broadcast: data: " + BleCommands.toHex(data));
            intent.putExtra("com.talbetra.ble.EXTRA_DATA", data);
        }
        sendBroadcast(intent);
    }

    /**
     * Close the GATT connection.
     */
    public void closeGatt() {
        if (gatt == null) {
            return;
        }
        gatt.close();
        // Clearing the field makes a second call return early instead of closing twice.
        gatt = null;
    }

    /**
     * Implements callback methods for GATT events that the app cares about.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG,"onConnectionStateChange" + "(gatt:" + gatt + ", status:" + status + ", newState:" + newState);
            BleConnectService.this.gatt = gatt;
            // The status argument is not checked; only the new state decides what is broadcast.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionState = BluetoothProfile.STATE_CONNECTED;
                sendAction("com.talbetra.ble.ACTION_GATT_CONNECTED");
                Log.i(TAG, "Connected to GATT server.");
                // Attempts to discover services after successful connection, on the connection
                // this callback reports.
                Log.i(TAG, "Attempting to start service discovery:" +
                        gatt.discoverServices());

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                Log.i(TAG, "Disconnected from GATT server.");
                sendAction("com.talbetra.ble.ACTION_GATT_DISCONNECTED");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The callback's handle is stored again here, after discovery.
                BleConnectService.this.gatt = gatt;
                sendAction("com.talbetra.ble.ACTION_GATT_SERVICES_DISCOVERED");
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         int status) {
            // Failed reads are dropped without a broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "onCharacteristicRead");
                sendCharacteristicAction("com.talbetra.ble.ACTION_CHARACTERISTIC_READ", characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendCharacteristicAction("com.talbetra.ble.ACTION_WRITE_DATA_SUCCESS", characteristic);
            } else {
                // No broadcast on failure, so listeners waiting for the success action hear
                // nothing.
                Log.w(TAG, "onCharacteristicWrite failure: " + gatt);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            Log.d(TAG, "onCharacteristicChanged");
            // Notifications carry no status and are always forwarded.
            sendCharacteristicAction("com.talbetra.ble.ACTION_CHARACTERISTIC_CHANGED", characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.i(TAG, "onDescriptorRead: " + descriptor.getUuid().toString());
            // Sent whatever the status, and carries the owning characteristic's UUID, not the
            // descriptor's.
            sendActionWithUuid("com.talbetra.ble.ACTION_DESCRIPTOR_READ",
                    descriptor.getCharacteristic().getUuid().toString());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.i(TAG, "onDescriptorWrite: " + descriptor.getUuid().toString());
            // As for reads: sent even on failure, with the characteristic UUID.
            sendActionWithUuid("com.talbetra.ble.ACTION_DESCRIPTOR_WRITE",
                    descriptor.getCharacteristic().getUuid().toString());
        }

    };

}
