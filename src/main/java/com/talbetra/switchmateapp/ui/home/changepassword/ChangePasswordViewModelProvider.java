package com.talbetra.switchmateapp.ui.home.changepassword;

import c.c.b_2;

public final class ChangePasswordViewModelProvider implements b_2<ChangePasswordViewModel> {

    private static final ChangePasswordViewModelProvider INSTANCE = new ChangePasswordViewModelProvider();

    public static b_2<ChangePasswordViewModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public ChangePasswordViewModel get() {
        return new ChangePasswordViewModel();
    }
}
