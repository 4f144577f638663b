/*
 * Adapts ApplicationModule.provideBluetoothAdapter to Dagger's Factory, calling the module on
 * every get() and refusing a null result.
 */
package com.talbetra.switchmateapp.wiring;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluetoothAdapterFactory implements Factory<BluetoothAdapter> {
    private final ApplicationModule module;

    public BluetoothAdapterFactory(ApplicationModule module) {
        this.module = module;
    }

    public static Factory<BluetoothAdapter> create(ApplicationModule module) {
        return new BluetoothAdapterFactory(module);
    }

    @Override
    public BluetoothAdapter get() {
        BluetoothAdapter adapter = this.module.provideBluetoothAdapter();
        // A device without Bluetooth makes the module return null, and this throws
        // NullPointerException with the message instead of handing out null.
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
