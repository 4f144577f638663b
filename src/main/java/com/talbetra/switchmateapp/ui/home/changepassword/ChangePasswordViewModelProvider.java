/*
 * Stateless Dagger factory shared as a single instance; each get() returns a new, empty view
 * model.
 */
package com.talbetra.switchmateapp.ui.home.changepassword;

import dagger.internal.Factory;

public final class ChangePasswordViewModelProvider implements Factory<ChangePasswordViewModel> {

    private static final ChangePasswordViewModelProvider INSTANCE = new ChangePasswordViewModelProvider();

    public static Factory<ChangePasswordViewModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public ChangePasswordViewModel get() {
        return new ChangePasswordViewModel();
    }
}
