/*
 * Returns a new SensitivityViewModel on each get from one shared factory instance; any sharing of
 * the view model comes from the presenter provider's memoization.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;

import dagger.internal.Factory;

public final class SensitivityViewModelFactory implements Factory<SensitivityViewModel> {
  private static final SensitivityViewModelFactory INSTANCE = new SensitivityViewModelFactory();

  public static Factory<SensitivityViewModel> create() {
    return INSTANCE;
  }

  @Override
  public SensitivityViewModel get() {
    return new SensitivityViewModel();
  }
}
