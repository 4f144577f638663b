package com.talbetra.switchmateapp.ui.home;

import c.c.b_2;

public final class HomeViewModelFactory implements b_2<HomeViewModel> {
    /**
     * A single shared factory is enough because it holds no state. Each get() still returns a new
     * HomeViewModel.
     */
    private static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    @Override
    public HomeViewModel get() {
        return new HomeViewModel();
    }

    public static b_2<HomeViewModel> getInstance() {
        return INSTANCE;
    }
}
