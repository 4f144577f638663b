package com.talbetra.switchmateapp.wiring;

import com.google.gson.reflect.TypeToken;
import com.talbetra.switchmateapp.model.old.BLEDevice;

import java.util.List;

// Captures the generic list type for Gson deserialization.
class BleDeviceListType extends TypeToken<List<BLEDevice>> {
    /**
     * Gson reads List<BLEDevice> from this subclass's generic superclass at runtime.
     */
    BleDeviceListType(final WiringHelper t) {}
}
