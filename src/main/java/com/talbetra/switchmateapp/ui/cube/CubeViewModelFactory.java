/*
 * A single shared, stateless factory instance; each get() still returns a new CubeViewModel, so
 * any sharing comes from the caller caching.
 */
package com.talbetra.switchmateapp.ui.cube;

import dagger.internal.Factory;

public final class CubeViewModelFactory implements Factory<CubeViewModel> {
    private static final CubeViewModelFactory INSTANCE = new CubeViewModelFactory();

    public static Factory<CubeViewModel> create() {
        return INSTANCE;
    }

    @Override
    public CubeViewModel get() {
        return new CubeViewModel();
    }
}
