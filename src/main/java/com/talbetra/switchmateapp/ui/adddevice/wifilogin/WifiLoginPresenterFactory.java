/*
 * Each get() call creates a new WifiLoginPresenter from a view model taken from the provider, then
 * runs the members injector on it. Any caching comes from the caller, such as the component
 * wrapping this factory in DoubleCheck.
 */
package com.talbetra.switchmateapp.ui.adddevice.wifilogin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WifiLoginPresenterFactory implements Factory<WifiLoginPresenter> {
  private final MembersInjector<WifiLoginPresenter> membersInjector;

  private final Provider<WifiLoginViewModel> viewModelProvider;

  public WifiLoginPresenterFactory(
      MembersInjector<WifiLoginPresenter> membersInjector,
      Provider<WifiLoginViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  public static Factory<WifiLoginPresenter> create(
      MembersInjector<WifiLoginPresenter> membersInjector,
      Provider<WifiLoginViewModel> viewModelProvider) {
    return new WifiLoginPresenterFactory(membersInjector, viewModelProvider);
  }

  @Override
  public WifiLoginPresenter get() {
    // The view model is created before the presenter and passed to its constructor. With
    // WifiLoginViewModelFactory, each presenter gets a new view model.
    return MembersInjectors.injectMembers(
        membersInjector, new WifiLoginPresenter(viewModelProvider.get()));
  }
}
