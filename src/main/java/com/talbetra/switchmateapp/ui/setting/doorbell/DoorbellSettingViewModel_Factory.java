/*
 * Builds a new view model on each get() and then runs the members injector, which the component
 * sets to a no-op. No instance is cached here, so any reuse comes from the caller.
 */
package com.talbetra.switchmateapp.ui.setting.doorbell;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DoorbellSettingViewModel_Factory implements Factory<DoorbellSettingViewModel> {
  private final MembersInjector<DoorbellSettingViewModel> membersInjector;

  public DoorbellSettingViewModel_Factory(MembersInjector<DoorbellSettingViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DoorbellSettingViewModel get() {
    DoorbellSettingViewModel viewModel = new DoorbellSettingViewModel();
    MembersInjectors.injectMembers(membersInjector, viewModel);
    return viewModel;
  }

  public static Factory<DoorbellSettingViewModel> create(
      MembersInjector<DoorbellSettingViewModel> membersInjector) {
    return new DoorbellSettingViewModel_Factory(membersInjector);
  }
}
