/*
 * Creates a new DeviceSettingsViewModel on every get() and passes it through the members injector
 * before returning it. create() only wraps the constructor and keeps no shared instance.
 */
package com.talbetra.switchmateapp.ui.setting.device;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeviceSettingsViewModelFactory implements Factory<DeviceSettingsViewModel> {
  private final MembersInjector<DeviceSettingsViewModel> membersInjector;

  public DeviceSettingsViewModelFactory(MembersInjector<DeviceSettingsViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DeviceSettingsViewModel get() {
    // Nothing is cached here, so each call yields a distinct view model unless the caller wraps
    // this factory.
    return MembersInjectors.injectMembers(membersInjector, new DeviceSettingsViewModel());
  }

  public static Factory<DeviceSettingsViewModel> create(
      MembersInjector<DeviceSettingsViewModel> membersInjector) {
    return new DeviceSettingsViewModelFactory(membersInjector);
  }
}
