/*
 * Builds CodeInputPresenterImpl objects for Dagger. get() asks the three Providers for a view
 * model, repository and schedulers, constructs the presenter and then applies the members
 * injector. create() simply wraps the constructor.
 */
package com.talbetra.switchmateapp.ui.debug.codeinput;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class CodeInputPresenter_Factory implements Factory<CodeInputPresenterImpl> {
  /**
   * Run on each new presenter after its constructor, so its injections cannot be relied on inside
   * the constructor.
   */
  private final MembersInjector<CodeInputPresenterImpl> membersInjector;

  private final Provider<CodeInputViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public CodeInputPresenter_Factory(
      MembersInjector<CodeInputPresenterImpl> membersInjector,
      Provider<CodeInputViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CodeInputPresenterImpl get() {
    // Each Provider is called once per get(), so each call yields a new presenter, and a new view
    // model if that provider creates one, unless the caller caches.
    CodeInputPresenterImpl instance =
        new CodeInputPresenterImpl(
            viewModelProvider.get(), repositoryProvider.get(), schedulersProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<CodeInputPresenterImpl> create(
      MembersInjector<CodeInputPresenterImpl> membersInjector,
      Provider<CodeInputViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider) {
    // A new factory per call; nothing is shared between results.
    return new CodeInputPresenter_Factory(
        membersInjector, viewModelProvider, repositoryProvider, schedulersProvider);
  }
}
