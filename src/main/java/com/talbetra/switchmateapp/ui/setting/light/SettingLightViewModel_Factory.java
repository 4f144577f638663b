/*
 * Supplies a new SettingLightViewModel on each get(), running it through the given members
 * injector first; the component passes a no-op injector, so construction alone determines the
 * result.
 */
package com.talbetra.switchmateapp.ui.setting.light;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SettingLightViewModel_Factory implements Factory<SettingLightViewModel> {
  private final MembersInjector<SettingLightViewModel> membersInjector;

  public SettingLightViewModel_Factory(MembersInjector<SettingLightViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SettingLightViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new SettingLightViewModel());
  }

  public static Factory<SettingLightViewModel> create(
      MembersInjector<SettingLightViewModel> membersInjector) {
    return new SettingLightViewModel_Factory(membersInjector);
  }
}
