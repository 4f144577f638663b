/*
 * Supplies view models through one shared, stateless factory instance whose get() still creates a
 * new, empty view model on each call.
 */
package com.talbetra.switchmateapp.ui.authorization.forgotpassword;

import dagger.internal.Factory;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private static final ForgotPasswordViewModel_Factory INSTANCE = new ForgotPasswordViewModel_Factory();

  @Override
  public ForgotPasswordViewModel get() {
    return new ForgotPasswordViewModel();
  }

  public static Factory<ForgotPasswordViewModel> create() {
    return INSTANCE;
  }
}
