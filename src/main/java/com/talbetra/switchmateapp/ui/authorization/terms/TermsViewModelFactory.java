package com.talbetra.switchmateapp.ui.authorization.terms;

import c.c.b_2;

public final class TermsViewModelFactory implements b_2<TermsViewModel> {
  /**
   * The factory holds no state, so one is shared; each get() still returns a new view model.
   */
  private static final TermsViewModelFactory INSTANCE = new TermsViewModelFactory();

  @Override
  public TermsViewModel get() {
    return new TermsViewModel();
  }

  public static b_2<TermsViewModel> create() {
    return INSTANCE;
  }
}
