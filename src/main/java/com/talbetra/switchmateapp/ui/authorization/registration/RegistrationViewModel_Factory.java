/*
 * Supplies a new RegistrationViewModel on every get(), through one shared factory instance.
 */
package com.talbetra.switchmateapp.ui.authorization.registration;

import dagger.internal.Factory;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {

    /**
     * Holds no state, so a single instance serves every create() call.
     */
    private static final RegistrationViewModel_Factory INSTANCE = new RegistrationViewModel_Factory();

    public static Factory<RegistrationViewModel> create() {
        return  INSTANCE;
    }

    @Override
    public RegistrationViewModel get() {
        return new RegistrationViewModel();
    }
}
