/*
 * Dagger factory in which each get() builds a new adapter and runs the members injector on it. The
 * component passes a no-op injector and does not cache the result.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VersionAdapter_Factory implements Factory<VersionAdapter> {

    private final MembersInjector<VersionAdapter> membersInjector;

    public VersionAdapter_Factory(MembersInjector<VersionAdapter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public VersionAdapter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new VersionAdapter());
    }

    public static Factory<VersionAdapter> create(
            MembersInjector<VersionAdapter> membersInjector) {
        return new VersionAdapter_Factory(membersInjector);
    }
}
