package com.talbetra.switchmateapp.ui.adddevice.location;

import c.c.b_2;
import c.c.c_2;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import d.a.a_2;

/**
 * Builds a new presenter on every get() and then applies the members injector to it.
 */
public final class LocationInputPresenter_Factory implements b_2<LocationInputPresenterImpl> {
  private final c.b_2<LocationInputPresenterImpl> presenterMembersInjector;

  private final a_2<LocationInputViewModel> viewModelProvider;

  private final a_2<SwitchmateRepository> roomRepositoryProvider;

  private final a_2<RxSchedulers> schedulersProvider;

  private final a_2<ResourcesProvider> resourcesProvider;

  public LocationInputPresenter_Factory(
      c.b_2<LocationInputPresenterImpl> presenterMembersInjector,
      a_2<LocationInputViewModel> viewModelProvider,
      a_2<SwitchmateRepository> roomRepositoryProvider,
      a_2<RxSchedulers> schedulersProvider,
      a_2<ResourcesProvider> resourcesProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.viewModelProvider = viewModelProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Each call asks every provider again, including the view model factory, which returns a new
   * view model each time.
   */
  @Override
  public LocationInputPresenterImpl get() {
    LocationInputPresenterImpl presenter =
      new LocationInputPresenterImpl(
          viewModelProvider.get(),
          roomRepositoryProvider.get(),
          schedulersProvider.get(),
          resourcesProvider.get());
    // Member injection runs after construction, so anything it sets is not yet visible inside the
    // constructor.
    c_2.a(presenterMembersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry used by the generated component. The arguments are stored as given.
   */
  public static b_2<LocationInputPresenterImpl> create(
      c.b_2<LocationInputPresenterImpl> presenterMembersInjector,
      a_2<LocationInputViewModel> viewModelProvider,
      a_2<SwitchmateRepository> roomRepositoryProvider,
      a_2<RxSchedulers> schedulersProvider,
      a_2<ResourcesProvider> resourcesProvider) {
    return new LocationInputPresenter_Factory(
        presenterMembersInjector,
        viewModelProvider,
        roomRepositoryProvider,
        schedulersProvider,
        resourcesProvider);
  }
}
