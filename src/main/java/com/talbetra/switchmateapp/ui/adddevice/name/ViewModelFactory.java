package com.talbetra.switchmateapp.ui.adddevice.name;

import c.c.b_2;

/**
 * Stateless provider: one shared instance returns a new NameViewModel on each get().
 */
public final class ViewModelFactory implements b_2<NameViewModel> {
    private static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public static b_2<NameViewModel> create() {
        return INSTANCE;
    }

    @Override
    public NameViewModel get() {
        return new NameViewModel();
    }
}
