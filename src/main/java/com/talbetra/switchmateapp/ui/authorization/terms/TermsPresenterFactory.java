package com.talbetra.switchmateapp.ui.authorization.terms;

import c.c.b_2;
import c.c.c_2;

import d.a.a_2;

/**
 * Each get() builds a new presenter with a view model from the provider, then runs the members
 * injector on it.
 */
public final class TermsPresenterFactory implements b_2<TermsPresenter> {
  private final c.b_2<TermsPresenter> membersInjector;

  private final a_2<TermsViewModel> viewModelProvider;

  public TermsPresenterFactory(
      c.b_2<TermsPresenter> membersInjector,
      a_2<TermsViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TermsPresenter get() {
    TermsPresenter presenter = new TermsPresenter(viewModelProvider.get());
    // Runs after construction, so nothing it injects is available inside the TermsPresenter
    // constructor.
    c_2.a(membersInjector, presenter);
    return presenter;
  }

  public static b_2<TermsPresenter> create(
      c.b_2<TermsPresenter> membersInjector,
      a_2<TermsViewModel> viewModelProvider) {
    return new TermsPresenterFactory(membersInjector, viewModelProvider);
  }
}
