package com.talbetra.switchmateapp.ui.authorization.registration;

import c.c.b_2;

/**
 * One shared factory instance, but get() returns a new view model on every call.
 */
public final class RegistrationViewModel_Factory implements b_2<RegistrationViewModel> {

    private static final RegistrationViewModel_Factory INSTANCE = new RegistrationViewModel_Factory();

    public static b_2<RegistrationViewModel> create() {
        return  INSTANCE;
    }

    @Override
    public RegistrationViewModel get() {
        return new RegistrationViewModel();
    }
}
