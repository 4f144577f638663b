/*
 * A stateless Dagger factory shared as one static instance; each get() returns a new, empty
 * LoginViewModel.
 */
package com.talbetra.switchmateapp.ui.authorization.screen;

import dagger.internal.Factory;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private static final LoginViewModelFactory instance = new LoginViewModelFactory();

  public static Factory<LoginViewModel> create() {
    return instance;
  }

  @Override
  public LoginViewModel get() {
    return new LoginViewModel();
  }
}
