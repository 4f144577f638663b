/*
 * Dagger factory that returns a new, empty SelectWifiViewModel on every get().
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import dagger.internal.Factory;

public final class SelectWifiViewModelFactory implements Factory<SelectWifiViewModel> {
  /**
   * The factory holds no state, so one shared instance serves every caller.
   */
  private static final SelectWifiViewModelFactory INSTANCE = new SelectWifiViewModelFactory();

  public static Factory<SelectWifiViewModel> create() {
    return INSTANCE;
  }

  @Override
  public SelectWifiViewModel get() {
    return new SelectWifiViewModel();
  }
}
