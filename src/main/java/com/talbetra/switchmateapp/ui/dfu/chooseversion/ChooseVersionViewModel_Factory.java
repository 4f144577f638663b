/*
 * Shares one stateless factory, yet each get() returns a new view model.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import dagger.internal.Factory;

public final class ChooseVersionViewModel_Factory implements Factory<ChooseVersionViewModel> {

    private static final ChooseVersionViewModel_Factory INSTANCE = new ChooseVersionViewModel_Factory();

    @Override
    public ChooseVersionViewModel get() {
        return new ChooseVersionViewModel();
    }

    public static Factory<ChooseVersionViewModel> create() {
        return INSTANCE;
    }
}
