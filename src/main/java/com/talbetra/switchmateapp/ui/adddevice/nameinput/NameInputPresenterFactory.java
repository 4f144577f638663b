/*
 * Constructs NameInputPresenter from providers for its view model and its four collaborators.
 * get() pulls a fresh value from every provider, calls the constructor, then runs the members
 * injector on the new instance. It caches nothing, so a caller that needs a single presenter, such
 * as the component's DoubleCheck wrapper, must memoize it itself.
 */
package com.talbetra.switchmateapp.ui.adddevice.nameinput;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NameInputPresenterFactory implements Factory<NameInputPresenter> {
  /**
   * Applied after construction; the component passes a no-op injector, so in practice every
   * dependency arrives through the constructor.
   */
  private final MembersInjector<NameInputPresenter> membersInjector;

  private final Provider<NameInputViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SwitchmateState> switchmateStateProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  public NameInputPresenterFactory(
      MembersInjector<NameInputPresenter> membersInjector,
      Provider<NameInputViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SwitchmateState> switchmateStateProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.switchmateStateProvider = switchmateStateProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Each call constructs a new presenter from whatever the providers return at that moment, so
   * each new presenter also subscribes to the name field of the view model it was given.
   */
  @Override
  public NameInputPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new NameInputPresenter(
            viewModelProvider.get(),
            repositoryProvider.get(),
            rxSchedulersProvider.get(),
            switchmateStateProvider.get(),
            resourcesProvider.get()));
  }

  /**
   * Static entry point the component uses; it is equivalent to calling the public constructor.
   */
  public static Factory<NameInputPresenter> create(
      MembersInjector<NameInputPresenter> membersInjector,
      Provider<NameInputViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SwitchmateState> switchmateStateProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new NameInputPresenterFactory(
        membersInjector,
        viewModelProvider,
        repositoryProvider,
        rxSchedulersProvider,
        switchmateStateProvider,
        resourcesProvider);
  }
}
