package com.talbetra.switchmateapp.wiring;

import android.bluetooth.BluetoothAdapter;

import c.c.b_2;
import c.c.d_2;

/**
 * Calls provideBluetoothAdapter on every get(); this factory stores no adapter itself.
 */
public final class BluetoothAdapterFactory implements b_2<BluetoothAdapter> {
    private final ApplicationModule module;

    public BluetoothAdapterFactory(ApplicationModule module) {
        this.module = module;
    }

    public static b_2<BluetoothAdapter> create(ApplicationModule module) {
        return new BluetoothAdapterFactory(module);
    }

    @Override
    public BluetoothAdapter get() {
        BluetoothAdapter adapter = this.module.provideBluetoothAdapter();
        // getDefaultAdapter can return null where Bluetooth is absent, so the value passes through
        // this check before return.
        d_2.a(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
