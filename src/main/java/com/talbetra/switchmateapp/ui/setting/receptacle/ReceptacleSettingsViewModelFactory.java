/*
 * Creates a new ReceptacleSettingsViewModel on every get and passes it through the members
 * injector before returning it. The component gives it a no-op injector and no scoping. One view
 * model exists per component only because the presenter that consumes it is built once.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReceptacleSettingsViewModelFactory implements Factory<ReceptacleSettingsViewModel> {
    private final MembersInjector<ReceptacleSettingsViewModel> receptacleSettingsViewModelMembersInjector;

    public ReceptacleSettingsViewModelFactory(
            MembersInjector<ReceptacleSettingsViewModel> receptacleSettingsViewModelMembersInjector) {
        this.receptacleSettingsViewModelMembersInjector =
                receptacleSettingsViewModelMembersInjector;
    }

    public static Factory<ReceptacleSettingsViewModel> create(
            MembersInjector<ReceptacleSettingsViewModel> receptacleSettingsViewModelMembersInjector) {
        return new ReceptacleSettingsViewModelFactory(receptacleSettingsViewModelMembersInjector);
    }

    @Override
    public ReceptacleSettingsViewModel get() {
        return MembersInjectors.injectMembers(
                receptacleSettingsViewModelMembersInjector, new ReceptacleSettingsViewModel());
    }
}
