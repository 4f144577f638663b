package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.talbetra.switchmateapp.helpers.ObjectPool;

/**
 * Pooled scan result. Instances come only from obtain and go back through recycle.
 */
public class ScanResult2 {

    private static ObjectPool<ScanResult2> pool = new ObjectPool<ScanResult2>() {
        @Override
        protected ScanResult2 create() {
            return new ScanResult2();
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

    private ScanResult2() {
    }

    /**
     * Reuses a pooled instance and overwrites all three fields. scanRecord is stored by reference,
     * not copied. Do not use an instance after recycle, since obtain may hand it out again.
     */
    public static ScanResult2 obtain(final BluetoothDevice bluetoothDevice, final int rssi, final byte[] scanRecord) {
        ScanResult2 scanResult = pool.acquire();
        scanResult.device = bluetoothDevice;
        scanResult.rssi = rssi;
        scanResult.data = scanRecord;
        return scanResult;
    }
}
