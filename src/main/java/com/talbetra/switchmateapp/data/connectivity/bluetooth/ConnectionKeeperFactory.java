package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import c.c.b_2;

import com.talbetra.switchmateapp.data.local.PrefsManager;

import d.a.a_2;

public final class ConnectionKeeperFactory implements b_2<ConnectionKeeper> {
    private final a_2<PrefsManager> prefsProvider;

    public ConnectionKeeperFactory(a_2<PrefsManager> prefsProvider) {

        this.prefsProvider = prefsProvider;
    }

    public static b_2<ConnectionKeeper> create(a_2<PrefsManager> prefsProvider) {
        return new ConnectionKeeperFactory(prefsProvider);
    }

    @Override
    public ConnectionKeeper get() {
        // Each get() builds a new ConnectionKeeper, and each construction replaces the shared
        // static queue.
        return new ConnectionKeeper(prefsProvider.get());
    }
}
