/*
 * Dagger factory that returns a new FirmwareUpdateViewModel on each get() call, served from one
 * shared instance of the factory.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

import dagger.internal.Factory;

public final class FirmwareUpdateViewModelFactory implements Factory<FirmwareUpdateViewModel> {
    private static final FirmwareUpdateViewModelFactory INSTANCE = new FirmwareUpdateViewModelFactory();

    public static Factory<FirmwareUpdateViewModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public FirmwareUpdateViewModel get() {
        return new FirmwareUpdateViewModel();
    }
}
