/*
 * Holds one scan result and is reused through a shared object pool. obtain takes an instance from
 * the pool and overwrites its device, signal strength and record bytes. recycle returns it, so a
 * later obtain may hand out the same object with new values. The byte array is stored as given,
 * not copied, and clearPool shuts the pool down.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.talbetra.switchmateapp.helpers.ObjectPool;

public class PooledScanResult {

    private static ObjectPool<PooledScanResult> pool = new ObjectPool<PooledScanResult>() {
        @Override
        protected PooledScanResult create() {
            return new PooledScanResult();
        }
    };

    public static void clearPool() {
        pool.shutdown();
    }

    public BluetoothDevice device;
    public int rssi;
    public byte[] data;

    public byte[] getData() {
        return this.data;
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public int getRssi() {
        return this.rssi;
    }

    public void recycle() {
        pool.release(this);
    }

    /**
     * Private, so instances come only from the pool's create method.
     */
    private PooledScanResult() {
    }

    public static PooledScanResult obtain(final BluetoothDevice bluetoothDevice, final int rssi, final byte[] scanRecord) {
        PooledScanResult scanResult = pool.acquire();
        scanResult.device = bluetoothDevice;
        scanResult.rssi = rssi;
        scanResult.data = scanRecord;
        return scanResult;
    }
}
