package com.talbetra.switchmateapp.ui.adddevice.dfu;

import c.c.b_2;

/**
 * Stateless singleton factory; each get() returns a new view model, so instances are never shared.
 */
public final class FirmwareUpdateViewModelFactory implements b_2<FirmwareUpdateViewModel> {
    private static final FirmwareUpdateViewModelFactory INSTANCE = new FirmwareUpdateViewModelFactory();

    public static b_2<FirmwareUpdateViewModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public FirmwareUpdateViewModel get() {
        return new FirmwareUpdateViewModel();
    }
}
