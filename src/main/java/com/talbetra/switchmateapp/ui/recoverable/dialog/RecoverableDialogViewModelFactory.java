/*
 * A stateless shared factory that returns a new RecoverableDialogViewModel on every get(), so the
 * single INSTANCE can serve all components.
 */
package com.talbetra.switchmateapp.ui.recoverable.dialog;

import dagger.internal.Factory;

public final class RecoverableDialogViewModelFactory implements Factory<RecoverableDialogViewModel> {
  private static final RecoverableDialogViewModelFactory INSTANCE = new RecoverableDialogViewModelFactory();

  public static Factory<RecoverableDialogViewModel> getInstance() {
    return INSTANCE;
  }

  @Override
  public RecoverableDialogViewModel get() {
    return new RecoverableDialogViewModel();
  }
}
