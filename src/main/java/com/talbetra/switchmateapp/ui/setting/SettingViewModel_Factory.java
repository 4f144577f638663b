/*
 * create() hands out one shared, stateless factory, but each get() builds a new SettingViewModel;
 * nothing is cached.
 */
package com.talbetra.switchmateapp.ui.setting;

import dagger.internal.Factory;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
    private static final SettingViewModel_Factory INSTANCE = new SettingViewModel_Factory();

    public static Factory<SettingViewModel> create() {
        return INSTANCE;
    }

    @Override
    public SettingViewModel get() {
        return new SettingViewModel();
    }
}
