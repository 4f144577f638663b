/*
 * Creates RecoverableDialogPresenter from a view model provider, then runs the members injector on
 * it. It caches nothing; DaggerRecoverableDialogComponent wraps it in DoubleCheck to get one
 * presenter per component.
 */
package com.talbetra.switchmateapp.ui.recoverable.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecoverableDialogPresenterFactory implements Factory<RecoverableDialogPresenter> {
  private final MembersInjector<RecoverableDialogPresenter> membersInjector;

  private final Provider<RecoverableDialogViewModel> viewModelProvider;

  public RecoverableDialogPresenterFactory(
      MembersInjector<RecoverableDialogPresenter> membersInjector,
      Provider<RecoverableDialogViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  public static Factory<RecoverableDialogPresenter> create(
      MembersInjector<RecoverableDialogPresenter> membersInjector,
      Provider<RecoverableDialogViewModel> viewModelProvider) {
    return new RecoverableDialogPresenterFactory(membersInjector, viewModelProvider);
  }

  @Override
  public RecoverableDialogPresenter get() {
    // Each call asks viewModelProvider again; with RecoverableDialogViewModelFactory that means a
    // new view model for each presenter.
    return MembersInjectors.injectMembers(membersInjector, new RecoverableDialogPresenter(viewModelProvider.get()));
  }
}
