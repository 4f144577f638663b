/*
 * Supplies a new ConfirmationViewModel on each get, through one shared factory instance that has
 * no state.
 */
package com.talbetra.switchmateapp.ui.confirmation;

import dagger.internal.Factory;

public final class ConfirmationViewModelFactory implements Factory<ConfirmationViewModel> {
  private static final ConfirmationViewModelFactory INSTANCE = new ConfirmationViewModelFactory();

  @Override
  public ConfirmationViewModel get() {
    return new ConfirmationViewModel();
  }

  public static Factory<ConfirmationViewModel> create() {
    return INSTANCE;
  }
}
