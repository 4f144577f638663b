/*
 * Shared stateless factory: create returns one instance, and each get returns a new NameViewModel.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import dagger.internal.Factory;

public final class ViewModelFactory implements Factory<NameViewModel> {
    private static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public static Factory<NameViewModel> create() {
        return INSTANCE;
    }

    @Override
    public NameViewModel get() {
        return new NameViewModel();
    }
}
