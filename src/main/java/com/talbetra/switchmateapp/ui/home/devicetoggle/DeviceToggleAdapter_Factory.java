package com.talbetra.switchmateapp.ui.home.devicetoggle;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates a new DeviceToggleAdapter on every get() and returns what MembersInjectors.injectMembers gives for it together
 * with membersInjector. The adapter constructor is package-private, so this factory has to stay in
 * the same package.
 */
public final class DeviceToggleAdapter_Factory implements Factory<DeviceToggleAdapter> {
    private final MembersInjector<DeviceToggleAdapter> membersInjector;

    public DeviceToggleAdapter_Factory(MembersInjector<DeviceToggleAdapter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public DeviceToggleAdapter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new DeviceToggleAdapter());
    }

    public static Factory<DeviceToggleAdapter> create(MembersInjector<DeviceToggleAdapter> membersInjector) {
        return new DeviceToggleAdapter_Factory(membersInjector);
    }
}
