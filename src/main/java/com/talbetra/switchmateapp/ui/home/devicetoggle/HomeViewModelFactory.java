package com.talbetra.switchmateapp.ui.home.devicetoggle;

import c.c.b_2;
import c.c.c_2;

/**
 * Each get() creates a new HomeViewModel and passes it with membersInjector to c_2.a before
 * returning it.
 */
public final class HomeViewModelFactory implements b_2<HomeViewModel> {
  private final c.b_2<HomeViewModel> membersInjector;

  public HomeViewModelFactory(c.b_2<HomeViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  public static b_2<HomeViewModel> create(c.b_2<HomeViewModel> membersInjector) {
    return new HomeViewModelFactory(membersInjector);
  }

  @Override
  public HomeViewModel get() {
    c.b_2<HomeViewModel> membersInjector = this.membersInjector;
    HomeViewModel instance = new HomeViewModel();
    c_2.a(membersInjector, instance);
    return instance;
  }
}
