/*
 * Creates AlexaSetupPresenter instances for the injection graph: each get() pulls one value from
 * every provider, passes them to the presenter constructor in its parameter order, then runs the
 * members injector on the new object. The factory holds providers rather than values, so
 * successive calls can receive different dependencies unless a provider caches. In
 * DaggerAlexaSetupComponent it is wrapped in DoubleCheck and given a no-op members injector, so
 * within one component get() runs once.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.network.api.AlexaPairingApi;
import com.talbetra.switchmateapp.data.local.PrefsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlexaSetupPresenterFactory implements Factory<AlexaSetupPresenter> {
  /**
   * Applied to each presenter after construction; it may do nothing, as with
   * MembersInjectors.noOp().
   */
  private final MembersInjector<AlexaSetupPresenter> membersInjector;

  private final Provider<AlexaSetupViewModel> viewModelProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<AlexaPairingApi> alexaPairingApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<ResourcesProvider> resourcesProviderProvider;

  public AlexaSetupPresenterFactory(
      MembersInjector<AlexaSetupPresenter> membersInjector,
      Provider<AlexaSetupViewModel> viewModelProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<AlexaPairingApi> alexaPairingApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.alexaPairingApiProvider = alexaPairingApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  /**
   * Static entry point whose parameters match the constructor's one for one.
   */
  public static Factory<AlexaSetupPresenter> create(
      MembersInjector<AlexaSetupPresenter> membersInjector,
      Provider<AlexaSetupViewModel> viewModelProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<AlexaPairingApi> alexaPairingApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new AlexaSetupPresenterFactory(
        membersInjector,
        viewModelProvider,
        prefsManagerProvider,
        alexaPairingApiProvider,
        rxSchedulersProvider,
        screenRouterManagerProvider,
        resourcesProviderProvider);
  }

  @Override
  public AlexaSetupPresenter get() {
    // Providers are resolved in argument order, so one that throws stops construction before the
    // later ones are called.
    return (AlexaSetupPresenter)
        MembersInjectors.injectMembers(

            membersInjector,

            new AlexaSetupPresenter(
                viewModelProvider.get(),
                prefsManagerProvider.get(),
                alexaPairingApiProvider.get(),
                rxSchedulersProvider.get(),
                screenRouterManagerProvider.get(),
                resourcesProviderProvider.get()));
  }
}
