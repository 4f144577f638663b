/*
 * Creates a new BrightSettingsViewModel on each get and runs the supplied members injector over it
 * before returning it. The component passes a noOp injector, so the result is simply the freshly
 * constructed instance, and calling get twice gives two separate view models.
 */
package com.talbetra.switchmateapp.ui.setting.bright;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BrightSettingsViewModel_Factory implements Factory<BrightSettingsViewModel> {
  private final MembersInjector<BrightSettingsViewModel> membersInjector;

  public BrightSettingsViewModel_Factory(
      MembersInjector<BrightSettingsViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public BrightSettingsViewModel get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new BrightSettingsViewModel());
  }

  public static Factory<BrightSettingsViewModel> create(
      MembersInjector<BrightSettingsViewModel> membersInjector) {
    return new BrightSettingsViewModel_Factory(membersInjector);
  }
}
