/*
 * Dagger factory that builds a CloudPlaybackPresenter from four providers and then applies the
 * members injector. create only wraps its arguments in a new factory, and every get constructs a
 * fresh presenter, so DaggerCubePlayerComponent wraps this factory in DoubleCheck to keep one.
 */
package com.talbetra.switchmateapp.ui.cube.player;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import javax.inject.Provider;

public final class CloudPlaybackPresenter_Factory implements Factory<CloudPlaybackPresenter> {
  private final MembersInjector<CloudPlaybackPresenter> membersInjector;

  private final Provider<CubePlayerViewModel> viewModelProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  public CloudPlaybackPresenter_Factory(
      MembersInjector<CloudPlaybackPresenter> membersInjector,
      Provider<CubePlayerViewModel> viewModelProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static Factory<CloudPlaybackPresenter> create(
      MembersInjector<CloudPlaybackPresenter> membersInjector,
      Provider<CubePlayerViewModel> viewModelProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new CloudPlaybackPresenter_Factory(
        membersInjector, viewModelProvider, rxSchedulersProvider, screenRouterManagerProvider,
        resourcesProvider);
  }

  @Override
  public CloudPlaybackPresenter get() {
    // Providers are read in the constructor's parameter order (view model, schedulers, router,
    // resources), and each is called once per get.
    CloudPlaybackPresenter presenter =
        new CloudPlaybackPresenter(
            viewModelProvider.get(),
            rxSchedulersProvider.get(),
            screenRouterManagerProvider.get(),
            resourcesProvider.get());
    // Members injection runs only after construction; the component passes a no-op injector, so
    // this step changes nothing there.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
