/*
 * A stateless factory kept as one shared instance. Each get() returns a new
 * AuthorizationViewModel, so every presenter built gets its own.
 */
package com.talbetra.switchmateapp.ui.authorization;

import dagger.internal.Factory;

public final class AuthorizationViewModelFactory implements Factory<AuthorizationViewModel> {
  private static final AuthorizationViewModelFactory INSTANCE =
      new AuthorizationViewModelFactory();

  public static Factory<AuthorizationViewModel> create() {
    return INSTANCE;
  }

  @Override
  public AuthorizationViewModel get() {
    return new AuthorizationViewModel();
  }
}
