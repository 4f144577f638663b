/*
 * Builds a new ResultPresenter on every get(), each around a freshly requested view model, then
 * runs the supplied members injector on it; nothing is cached here.
 */
package com.talbetra.switchmateapp.ui.result;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResultPresenterFactory implements Factory<ResultPresenter> {
  /**
   * Holds a members injector, not a provider; it runs on each presenter after construction, and
   * DaggerResultComponent supplies a no-op.
   */
  private final MembersInjector<ResultPresenter> presenterProvider;

  private final Provider<ResultViewModel> viewModelProvider;

  public ResultPresenterFactory(MembersInjector<ResultPresenter> presenterProvider,
      Provider<ResultViewModel> viewModelProvider) {
    this.presenterProvider = presenterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static Factory<ResultPresenter> create(
      MembersInjector<ResultPresenter> presenterProvider, Provider<ResultViewModel> viewModelProvider) {
    return new ResultPresenterFactory(presenterProvider, viewModelProvider);
  }

  @Override
  public ResultPresenter get() {
    ResultPresenter result = new ResultPresenter(viewModelProvider.get());
    MembersInjectors.injectMembers(this.presenterProvider, result);
    return result;
  }
}
