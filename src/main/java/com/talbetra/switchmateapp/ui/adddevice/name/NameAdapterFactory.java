/*
 * Dagger factory that builds a new NameAdapter on each get and then passes it through the given
 * members injector, which DaggerNameComponent supplies as a no-op.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NameAdapterFactory implements Factory<NameAdapter> {
    private final MembersInjector<NameAdapter> provider;

    public NameAdapterFactory(MembersInjector<NameAdapter> provider) {
        this.provider = provider;
    }

    public static Factory<NameAdapter> create(MembersInjector<NameAdapter> provider) {
        return new NameAdapterFactory(provider);
    }

    @Override
    public NameAdapter get() {
        NameAdapter adapter = new NameAdapter();
        MembersInjectors.injectMembers(provider, adapter);
        return adapter;
    }
}
