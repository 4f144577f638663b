package com.talbetra.switchmateapp.ui.authorization.di;

import c.c.b_2;

public final class VerifyViewModelFactory implements b_2<VerifyViewModel> {
  /**
   * The factory holds no state and is shared; each get() returns a new view model.
   */
  private static final VerifyViewModelFactory INSTANCE = new VerifyViewModelFactory();

  @Override
  public VerifyViewModel get() {
    return new VerifyViewModel();
  }

  public static b_2<VerifyViewModel> create() {
    return INSTANCE;
  }
}
