/*
 * Hands out a fresh HomeViewModel on every get, through one shared stateless instance that
 * getInstance returns.
 */
package com.talbetra.switchmateapp.ui.home;

import dagger.internal.Factory;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {
    private static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    @Override
    public HomeViewModel get() {
        return new HomeViewModel();
    }

    public static Factory<HomeViewModel> getInstance() {
        return INSTANCE;
    }
}
