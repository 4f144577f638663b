/*
 * Dagger factory that creates a new ProfileViewModel on each get.
 */
package com.talbetra.switchmateapp.ui.home.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final MembersInjector<ProfileViewModel> membersInjector;

  public ProfileViewModel_Factory(MembersInjector<ProfileViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ProfileViewModel get() {
    // The view model is constructed first and then handed to the members injector, which the
    // profile component supplies as a no-op.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ProfileViewModel());
  }

  public static Factory<ProfileViewModel> create(MembersInjector<ProfileViewModel> membersInjector) {
    return new ProfileViewModel_Factory(membersInjector);
  }
}
