/*
 * Builds a new UpdatePresenter on each get(). It takes one view model from the given provider for
 * the constructor, then passes the presenter through the members injector before returning it.
 */
package com.talbetra.switchmateapp.ui.i0;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdatePresenterFactory implements Factory<UpdatePresenter> {
  private final MembersInjector<UpdatePresenter> membersInjector;

  private final Provider<UpdateViewModel> viewModelProvider;

  public UpdatePresenterFactory(
      MembersInjector<UpdatePresenter> membersInjector,
      Provider<UpdateViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  public static Factory<UpdatePresenter> create(
      MembersInjector<UpdatePresenter> membersInjector,
      Provider<UpdateViewModel> viewModelProvider) {
    return new UpdatePresenterFactory(membersInjector, viewModelProvider);
  }

  @Override
  public UpdatePresenter get() {
    // The view model provider is called once per presenter, so two presenters share a view model
    // only if that provider returns the same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new UpdatePresenter(viewModelProvider.get()));
  }
}
