/*
 * Builds a TermsPresenter from a view model on each get(), then applies the members injector.
 * create returns a new factory for a component to wrap.
 */
package com.talbetra.switchmateapp.ui.authorization.terms;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TermsPresenterFactory implements Factory<TermsPresenter> {
  private final MembersInjector<TermsPresenter> membersInjector;

  private final Provider<TermsViewModel> viewModelProvider;

  public TermsPresenterFactory(
      MembersInjector<TermsPresenter> membersInjector,
      Provider<TermsViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TermsPresenter get() {
    // The view model comes from the provider on every call. DaggerTermsComponent wraps this
    // factory in DoubleCheck, so within that component this runs once.
    TermsPresenter presenter = new TermsPresenter(viewModelProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<TermsPresenter> create(
      MembersInjector<TermsPresenter> membersInjector,
      Provider<TermsViewModel> viewModelProvider) {
    return new TermsPresenterFactory(membersInjector, viewModelProvider);
  }
}
