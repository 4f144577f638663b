/*
 * Creates HomeViewModel instances for Dagger with no constructor dependencies. Nothing is cached,
 * so each get() call yields a distinct view model.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() creates a new HomeViewModel and passes it with membersInjector to MembersInjectors.injectMembers before
 * returning it.
 */
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  private final MembersInjector<HomeViewModel> membersInjector;

  public HomeViewModelFactory(MembersInjector<HomeViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  /**
   * Static equivalent of the constructor, returned typed as Factory<HomeViewModel>.
   */
  public static Factory<HomeViewModel> create(MembersInjector<HomeViewModel> membersInjector) {
    return new HomeViewModelFactory(membersInjector);
  }

  @Override
  public HomeViewModel get() {
    HomeViewModel instance = new HomeViewModel();
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }
}
