/*
 * Stateless factory shared as a single instance. Each get() still returns a new VerifyViewModel.
 */
package com.talbetra.switchmateapp.ui.authorization.di;

import dagger.internal.Factory;

public final class VerifyViewModelFactory implements Factory<VerifyViewModel> {
  private static final VerifyViewModelFactory INSTANCE = new VerifyViewModelFactory();

  @Override
  public VerifyViewModel get() {
    return new VerifyViewModel();
  }

  public static Factory<VerifyViewModel> create() {
    return INSTANCE;
  }
}
