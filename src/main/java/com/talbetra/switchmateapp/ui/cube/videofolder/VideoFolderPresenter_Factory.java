/*
 * Constructs VideoFolderPresenterImpl from five providers and then runs the supplied members
 * injector on the new object.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import android.content.Context;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoFolderPresenter_Factory
    implements Factory<VideoFolderPresenterImpl> {
  /**
   * The component passes a no-op injector, so nothing further is set after construction.
   */
  private final MembersInjector<VideoFolderPresenterImpl> membersInjector;

  private final Provider<VideoFolderViewModel> viewModelProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Providers are stored, not called, so nothing is fetched until get runs.
   */
  public VideoFolderPresenter_Factory(
      MembersInjector<VideoFolderPresenterImpl> membersInjector,
      Provider<VideoFolderViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.schedulersProvider = schedulersProvider;
    this.contextProvider = contextProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  public static Factory<VideoFolderPresenterImpl> create(
      MembersInjector<VideoFolderPresenterImpl> membersInjector,
      Provider<VideoFolderViewModel> viewModelProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new VideoFolderPresenter_Factory(
        membersInjector,
        viewModelProvider,
        routerProvider,
        schedulersProvider,
        contextProvider,
        resourcesProviderProvider);
  }

  @Override
  public VideoFolderPresenterImpl get() {
    // Each call builds a new presenter and takes a fresh value from every provider; the component
    // gets one presenter only because DoubleCheck wraps this factory. The arguments must stay in
    // constructor order: view model, router, schedulers, context, resources.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VideoFolderPresenterImpl(
            viewModelProvider.get(),
            routerProvider.get(),
            schedulersProvider.get(),
            contextProvider.get(),
            resourcesProviderProvider.get()));
  }
}
