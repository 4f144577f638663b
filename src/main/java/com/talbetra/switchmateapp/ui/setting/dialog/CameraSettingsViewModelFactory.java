/*
 * Dagger factory that gives a new CameraSettingsViewModel on each get() and runs it through the
 * members injector. The component passes a no-op injector, so the instance is returned as its
 * constructor left it.
 */
package com.talbetra.switchmateapp.ui.setting.dialog;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CameraSettingsViewModelFactory implements Factory<CameraSettingsViewModel> {
  private final MembersInjector<CameraSettingsViewModel> membersInjector;

  public CameraSettingsViewModelFactory(MembersInjector<CameraSettingsViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  public static Factory<CameraSettingsViewModel> create(
      MembersInjector<CameraSettingsViewModel> membersInjector) {
    return new CameraSettingsViewModelFactory(membersInjector);
  }

  @Override
  public CameraSettingsViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new CameraSettingsViewModel());
  }
}
