package com.talbetra.switchmateapp.ui.setting.doorbell;

import c.c.b_2;
import c.c.c_2;

/**
 * Every get() builds a new view model; nothing here keeps one between calls.
 */
public final class DoorbellSettingViewModel_Factory implements b_2<DoorbellSettingViewModel> {
  private final c.b_2<DoorbellSettingViewModel> membersInjector;

  public DoorbellSettingViewModel_Factory(c.b_2<DoorbellSettingViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DoorbellSettingViewModel get() {
    DoorbellSettingViewModel viewModel = new DoorbellSettingViewModel();
    c_2.a(membersInjector, viewModel);
    return viewModel;
  }

  public static b_2<DoorbellSettingViewModel> create(
      c.b_2<DoorbellSettingViewModel> membersInjector) {
    return new DoorbellSettingViewModel_Factory(membersInjector);
  }
}
