/*
 * Dagger factory that builds a ConnectionKeeper from the provided PrefsManager. Each get call
 * constructs a new keeper, and each construction replaces ConnectionKeeper's shared static queue.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import dagger.internal.Factory;

import com.talbetra.switchmateapp.data.local.PrefsManager;

import javax.inject.Provider;

public final class ConnectionKeeperFactory implements Factory<ConnectionKeeper> {
    private final Provider<PrefsManager> prefsProvider;

    public ConnectionKeeperFactory(Provider<PrefsManager> prefsProvider) {

        this.prefsProvider = prefsProvider;
    }

    public static Factory<ConnectionKeeper> create(Provider<PrefsManager> prefsProvider) {
        return new ConnectionKeeperFactory(prefsProvider);
    }

    @Override
    public ConnectionKeeper get() {
        return new ConnectionKeeper(prefsProvider.get());
    }
}
