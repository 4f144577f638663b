/*
 * Creates LocationInputPresenterImpl instances from five providers. Each get() pulls a fresh value
 * from every provider, calls the constructor, then runs the members injector on the result. It
 * keeps nothing between calls, so the single shared presenter comes from the DoubleCheck wrapper
 * in DaggerLocationInputComponent, which obtains this factory through create().
 */
package com.talbetra.switchmateapp.ui.adddevice.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class LocationInputPresenter_Factory implements Factory<LocationInputPresenterImpl> {
  /**
   * Runs after construction; DaggerLocationInputComponent passes MembersInjectors.noOp(), so no
   * fields are set beyond what the constructor sets.
   */
  private final MembersInjector<LocationInputPresenterImpl> presenterMembersInjector;

  private final Provider<LocationInputViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> roomRepositoryProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  public LocationInputPresenter_Factory(
      MembersInjector<LocationInputPresenterImpl> presenterMembersInjector,
      Provider<LocationInputViewModel> viewModelProvider,
      Provider<SwitchmateRepository> roomRepositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.viewModelProvider = viewModelProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public LocationInputPresenterImpl get() {
    // Provider order must match the constructor parameters: view model, repository, schedulers,
    // resources.
    LocationInputPresenterImpl presenter =
      new LocationInputPresenterImpl(
          viewModelProvider.get(),
          roomRepositoryProvider.get(),
          schedulersProvider.get(),
          resourcesProvider.get());
    // Members are injected only after the constructor has run, so any injected fields are still
    // unset while the constructor wires its actions and subscription.
    MembersInjectors.injectMembers(presenterMembersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that takes the same providers as the constructor, in the same order.
   */
  public static Factory<LocationInputPresenterImpl> create(
      MembersInjector<LocationInputPresenterImpl> presenterMembersInjector,
      Provider<LocationInputViewModel> viewModelProvider,
      Provider<SwitchmateRepository> roomRepositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new LocationInputPresenter_Factory(
        presenterMembersInjector,
        viewModelProvider,
        roomRepositoryProvider,
        schedulersProvider,
        resourcesProvider);
  }
}
