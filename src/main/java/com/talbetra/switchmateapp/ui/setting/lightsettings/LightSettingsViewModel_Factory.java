/*
 * Supplies a new LightSettingsViewModel on every get and runs the given members injector on it
 * before returning it; create does the same as the constructor.
 */
package com.talbetra.switchmateapp.ui.setting.lightsettings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LightSettingsViewModel_Factory
    implements Factory<LightSettingsViewModel> {
  private final MembersInjector<LightSettingsViewModel>
      lightSettingsViewModelMembersInjector;

  public LightSettingsViewModel_Factory(
      MembersInjector<LightSettingsViewModel>
          lightSettingsViewModelMembersInjector) {
    this.lightSettingsViewModelMembersInjector =
        lightSettingsViewModelMembersInjector;
  }

  @Override
  public LightSettingsViewModel get() {
    // Nothing is cached here: the component keeps one view model only because the presenter that
    // consumes it is cached.
    return MembersInjectors.injectMembers(
        lightSettingsViewModelMembersInjector, new LightSettingsViewModel());
  }

  public static Factory<LightSettingsViewModel> create(
      MembersInjector<LightSettingsViewModel>
          lightSettingsViewModelMembersInjector) {
    return new LightSettingsViewModel_Factory(
        lightSettingsViewModelMembersInjector);
  }
}
