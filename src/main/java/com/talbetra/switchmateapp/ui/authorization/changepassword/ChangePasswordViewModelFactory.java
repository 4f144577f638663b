/*
 * Stateless shared factory: getInstance returns one instance, and every get() creates a new, empty
 * ChangePasswordViewModel.
 */
package com.talbetra.switchmateapp.ui.authorization.changepassword;

import dagger.internal.Factory;

public final class ChangePasswordViewModelFactory implements Factory<ChangePasswordViewModel> {
  private static final ChangePasswordViewModelFactory INSTANCE = new ChangePasswordViewModelFactory();

  @Override
  public ChangePasswordViewModel get() {
    return new ChangePasswordViewModel();
  }

  public static Factory<ChangePasswordViewModel> getInstance() {
    return INSTANCE;
  }
}
