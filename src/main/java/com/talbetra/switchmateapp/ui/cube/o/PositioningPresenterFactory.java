/*
 * Builds a PositioningPresenterImpl on demand. The constructor and create only store the six
 * inputs. Each get then pulls one value from each provider, in constructor-argument order, builds
 * the presenter and runs the members injector on it. DaggerPositioningComponent creates it through
 * create with a no-op injector.
 */
package com.talbetra.switchmateapp.ui.cube.o;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class PositioningPresenterFactory implements Factory<PositioningPresenterImpl> {
  /**
   * Runs after construction; DaggerPositioningComponent passes MembersInjectors.noOp(), so nothing
   * is injected beyond the constructor.
   */
  private final MembersInjector<PositioningPresenterImpl> membersInjector;

  private final Provider<PositioningViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<ScreenRouterManager> routerProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  /**
   * Providers are stored without being called, so nothing is resolved until get.
   */
  public PositioningPresenterFactory(
      MembersInjector<PositioningPresenterImpl> membersInjector,
      Provider<PositioningViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.routerProvider = routerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Same as the constructor, but typed as Factory for the component's presenterProvider field.
   */
  public static Factory<PositioningPresenterImpl> create(
      MembersInjector<PositioningPresenterImpl> membersInjector,
      Provider<PositioningViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<ScreenRouterManager> routerProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new PositioningPresenterFactory(
        membersInjector,
        viewModelProvider,
        repositoryProvider,
        schedulersProvider,
        routerProvider,
        resourcesProvider);
  }

  /**
   * Every call yields a separate presenter with a new view model. Providers are asked in argument
   * order, so a null from an AppComponent-backed provider throws before any presenter exists.
   */
  @Override
  public PositioningPresenterImpl get() {
    PositioningPresenterImpl presenter =
        new PositioningPresenterImpl(
            viewModelProvider.get(),
            repositoryProvider.get(),
            schedulersProvider.get(),
            routerProvider.get(),
            resourcesProvider.get());
    // Any members injection runs after the constructor, so injected fields would overwrite values
    // the constructor set.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
