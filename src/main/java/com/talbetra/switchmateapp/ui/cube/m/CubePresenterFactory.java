/*
 * Dagger factory that makes a CameraPresenter by reading the view model, schedulers, repository,
 * router, resources and context from their providers and passing them to its constructor. The
 * members injector then runs on the new object before it is returned. The factory does no caching,
 * so each get creates a new presenter; CubeComponentImpl wraps it in DoubleCheck to reuse one.
 */
package com.talbetra.switchmateapp.ui.cube.m;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class CubePresenterFactory implements Factory<CameraPresenter> {
  /**
   * CubeComponentImpl supplies a no-op injector here, so post-construction injection currently
   * does nothing.
   */
  private final MembersInjector<CameraPresenter> membersInjector;

  private final Provider<CubeViewModel> viewModelProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<ScreenRouterManager> routerManagerProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<Context> contextProvider;

  public CubePresenterFactory(
      MembersInjector<CameraPresenter> membersInjector, 
      Provider<CubeViewModel> viewModelProvider, 
      Provider<RxSchedulers> schedulersProvider, 
      Provider<SwitchmateRepository> repositoryProvider, 
      Provider<ScreenRouterManager> routerManagerProvider, 
      Provider<ResourcesProvider> resourcesProvider, 
      Provider<Context> contextProvider) {  
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerManagerProvider = routerManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraPresenter get() {  
    // injectMembers applies the injector to the new presenter and returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CameraPresenter(
          viewModelProvider.get(), 
          schedulersProvider.get(), 
          repositoryProvider.get(), 
          routerManagerProvider.get(), 
          resourcesProvider.get(), 
          contextProvider.get()));
  }

  /**
   * Static entry used by CubeComponentImpl that forwards to the constructor without checking the
   * providers.
   */
  public static Factory<CameraPresenter> create(
      MembersInjector<CameraPresenter> membersInjector, 
      Provider<CubeViewModel> viewModelProvider, 
      Provider<RxSchedulers> schedulersProvider, 
      Provider<SwitchmateRepository> repositoryProvider, 
      Provider<ScreenRouterManager> routerManagerProvider, 
      Provider<ResourcesProvider> resourcesProvider, 
      Provider<Context> contextProvider) {  
    return new CubePresenterFactory(
      membersInjector, 
      viewModelProvider, 
      schedulersProvider, 
      repositoryProvider, 
      routerManagerProvider, 
      resourcesProvider, 
      contextProvider);
  }
}
