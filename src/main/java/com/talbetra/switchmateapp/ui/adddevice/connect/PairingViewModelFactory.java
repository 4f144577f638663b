/*
 * Supplies view models to the pairing component's presenter factory. One shared stateless instance
 * builds a fresh DeviceConnectViewModel on every get, so no view model is reused between calls.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect;

import dagger.internal.Factory;

public final class  PairingViewModelFactory implements Factory<DeviceConnectViewModel> {

    private static final PairingViewModelFactory INSTANCE = new PairingViewModelFactory();

    public static Factory<DeviceConnectViewModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public DeviceConnectViewModel get() {
        return new DeviceConnectViewModel();
    }
}
