/*
 * Creates ConfirmationPresenterImpl instances for injection. Each presenter is built around a view
 * model taken from the provider and is then passed through the member injector.
 * DaggerConfirmationComponent wraps this factory in DoubleCheck, so get runs at most once per
 * component.
 */
package com.talbetra.switchmateapp.ui.confirmation;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConfirmationPresenterFactory implements Factory<ConfirmationPresenterImpl> {
  private final MembersInjector<ConfirmationPresenterImpl> membersInjector;

  private final Provider<ConfirmationViewModel> viewModelProvider;

  public ConfirmationPresenterFactory(MembersInjector<ConfirmationPresenterImpl> membersInjector, Provider<ConfirmationViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ConfirmationPresenterImpl get() {
    // The constructor runs first and wires the view model's callbacks; member injection follows.
    ConfirmationPresenterImpl instance = new ConfirmationPresenterImpl(viewModelProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * This is the static entry point that DaggerConfirmationComponent uses.
   */
  public static Factory<ConfirmationPresenterImpl> create(MembersInjector<ConfirmationPresenterImpl> membersInjector, Provider<ConfirmationViewModel> viewModelProvider) {
    return new ConfirmationPresenterFactory(membersInjector, viewModelProvider);
  }
}
