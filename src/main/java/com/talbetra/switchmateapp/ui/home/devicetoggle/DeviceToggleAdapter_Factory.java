package com.talbetra.switchmateapp.ui.home.devicetoggle;

import c.c.b_2;
import c.c.c_2;

/**
 * Creates a new DeviceToggleAdapter on every get() and returns what c_2.a gives for it together
 * with membersInjector. The adapter constructor is package-private, so this factory has to stay in
 * the same package.
 */
public final class DeviceToggleAdapter_Factory implements b_2<DeviceToggleAdapter> {
    private final c.b_2<DeviceToggleAdapter> membersInjector;

    public DeviceToggleAdapter_Factory(c.b_2<DeviceToggleAdapter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public DeviceToggleAdapter get() {
        return c_2.a(this.membersInjector, new DeviceToggleAdapter());
    }

    public static b_2<DeviceToggleAdapter> create(c.b_2<DeviceToggleAdapter> membersInjector) {
        return new DeviceToggleAdapter_Factory(membersInjector);
    }
}
