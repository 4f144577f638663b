/*
 * Stateless factory shared as a single instance. Each get() returns a new TermsViewModel.
 */
package com.talbetra.switchmateapp.ui.authorization.terms;

import dagger.internal.Factory;

public final class TermsViewModelFactory implements Factory<TermsViewModel> {
  private static final TermsViewModelFactory INSTANCE = new TermsViewModelFactory();

  @Override
  public TermsViewModel get() {
    return new TermsViewModel();
  }

  public static Factory<TermsViewModel> create() {
    return INSTANCE;
  }
}
