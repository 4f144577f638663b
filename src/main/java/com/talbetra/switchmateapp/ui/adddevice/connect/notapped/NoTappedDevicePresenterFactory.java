/*
 * Builds a new NoTappedDevicePresenterImpl on every get, from a view model and a ResourcesProvider
 * fetched from their providers at that moment, then runs the members injector on it before
 * returning it. The component wraps this factory in DoubleCheck, so it builds one presenter per
 * component.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect.notapped;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;

import javax.inject.Provider;

public final class NoTappedDevicePresenterFactory
    implements Factory<NoTappedDevicePresenterImpl> {

  /**
   * With MembersInjectors.noOp, which the component passes, injectMembers leaves the presenter
   * unchanged.
   */
  private final MembersInjector<NoTappedDevicePresenterImpl> membersInjector;

  private final Provider<NoTappedDeviceViewModel> viewModelProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  public NoTappedDevicePresenterFactory(
      MembersInjector<NoTappedDevicePresenterImpl> membersInjector,
      Provider<NoTappedDeviceViewModel> viewModelProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * If either provider throws, for example because the AppComponent returned null resources, the
   * exception leaves get and no presenter is built.
   */
  @Override
  public NoTappedDevicePresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new NoTappedDevicePresenterImpl(viewModelProvider.get(), resourcesProvider.get()));
  }

  public static Factory<NoTappedDevicePresenterImpl> create(
      MembersInjector<NoTappedDevicePresenterImpl> membersInjector,
      Provider<NoTappedDeviceViewModel> viewModelProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new NoTappedDevicePresenterFactory(
        membersInjector, viewModelProvider, resourcesProvider);
  }
}
