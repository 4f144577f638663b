/*
 * Builds the home screen's dependency graph from an AppComponent and injects it into the mvp and
 * mvpvm base activity, fragment and dialog classes. The builder must receive the AppComponent
 * before build(). initialize then wraps each AppComponent accessor in a small Provider that
 * forwards every get() call to it. Those providers feed one presenter provider, which creates
 * HomePresenter once per component and returns that same instance afterwards. Every inject method
 * and presenter() read from that shared provider, so an activity and its fragments injected from
 * one component see one presenter.
 */
package com.talbetra.switchmateapp.ui.home;

import dagger.internal.Preconditions;
import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.ActivityHomeBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<Context> contextProvider;

  private Provider<LocationProvider> locationProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Memoized with DoubleCheck: the first get() builds the presenter, and later calls return that
   * same object for as long as this component lives.
   */
  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<BaseActivity<HomePresenter, HomeView, HomeComponent>> baseActivityMembersInjector;

  private MembersInjector<BaseFragment<HomePresenter, HomeView, HomeComponent>> baseFragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<HomePresenter, HomeView, HomeComponent>> baseDialogFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<HomePresenter, HomeView, HomeViewModel, ActivityHomeBinding, HomeComponent>> mvpvmActivityMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<HomePresenter, HomeView, HomeViewModel, ActivityHomeBinding, HomeComponent>> mvpvmFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<HomePresenter, HomeView, HomeViewModel, ActivityHomeBinding, HomeComponent>> mvpvmDialogFragmentMembersInjector;

  /**
   * Private, so instances come only from HomeComponentBuilder.build(), which has already checked
   * that the AppComponent is set.
   */
  private DaggerHomeComponent(HomeComponentBuilder builder) {
    initialize(builder);
  }

  public static HomeComponentBuilder builder() {
    return new HomeComponentBuilder();
  }

  /**
   * Reads builder.component once, and the providers keep that AppComponent, so later setComponent
   * calls on the same builder do not reach this component. The nine forwarding providers are
   * assigned first because the presenter provider and the injectors below take them as arguments.
   */
  private void initialize(final HomeComponentBuilder builder) {

    this.screenRouterManagerProvider =
        new ScreenRouterManagerFactory(builder.component);

    this.repositoryProvider =
        new DeviceRepositoryFactory(builder.component);

    this.sharedPreferencesProvider =
        new SharedPreferencesFactory(builder.component);

    this.rxSchedulersProvider =
        new RxSchedulersFactory(builder.component);

    this.contextProvider =
        new ContextFactory(builder.component);

    this.locationProvider =
        new LocationFactory(builder.component);

    this.bluetoothAdapterProvider =
        new BluetoothAdapterFactory(builder.component);

    this.prefsManagerProvider =
        new PrefsManagerFactory(builder.component);

    this.resourcesProviderProvider =
        new ResourcesProviderFactory(builder.component);

    // Arguments after the members injector follow the order of HomePresenter's constructor
    // parameters: view model, router, repository, preferences, schedulers, context, location,
    // Bluetooth adapter, prefs manager, resources. The presenter's constructor subscribes to
    // repository streams, so that work starts on the first get(), not here.
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomePresenterFactory.create(
                MembersInjectors.noOp(),
                HomeViewModelFactory.getInstance(),
                screenRouterManagerProvider,
                repositoryProvider,
                sharedPreferencesProvider,
                rxSchedulersProvider,
                contextProvider,
                locationProvider,
                bluetoothAdapterProvider,
                prefsManagerProvider,
                resourcesProviderProvider));

    // The mvp and mvpvm base classes each get their own injector. All of them share
    // homePresenterProvider, so every injection and presenter() read from the same source.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, homePresenterProvider);

    // The fragment injectors take only the presenter provider, while the activity and dialog
    // injectors also take the router provider.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(homePresenterProvider);

    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(
            homePresenterProvider, screenRouterManagerProvider);

    this.mvpvmActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, homePresenterProvider);

    this.mvpvmFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            homePresenterProvider);

    this.mvpvmDialogFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            homePresenterProvider, screenRouterManagerProvider);
  }

  /**
   * Fills the injectable members of an mvp activity with the router and presenter from this
   * component's providers.
   */
  @Override
  public void inject(BaseActivity<HomePresenter, HomeView, HomeComponent> activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<HomePresenter, HomeView, HomeComponent> fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<HomePresenter, HomeView, HomeComponent> dialogFragment) {
    baseDialogFragmentMembersInjector.injectMembers(dialogFragment);
  }

  /**
   * Returns the memoized presenter; whichever call reaches the provider first constructs it.
   */
  @Override
  public HomePresenter presenter() {
    return homePresenterProvider.get();
  }

  /**
   * The mvpvm overloads mirror the mvp ones, and the static type of the argument decides at
   * compile time which overload runs.
   */
  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<HomePresenter, HomeView, HomeViewModel, ActivityHomeBinding, HomeComponent>
          activity) {
    mvpvmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<HomePresenter, HomeView, HomeViewModel, ActivityHomeBinding, HomeComponent>
          fragment) {
    mvpvmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<HomePresenter, HomeView, HomeViewModel, ActivityHomeBinding, HomeComponent>
          dialogFragment) {
    mvpvmDialogFragmentMembersInjector.injectMembers(dialogFragment);
  }

  /**
   * Holds the one required dependency; obtain it through DaggerHomeComponent.builder().
   */
  public static final class HomeComponentBuilder {
    private AppComponent component;

    private HomeComponentBuilder() {}

    public HomeComponent build() {
      // Without an AppComponent none of the factories could forward calls, so build fails at once
      // with an IllegalStateException naming AppComponent.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    @Deprecated
    public HomeComponentBuilder setActivityModule(ContextModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A null argument is rejected immediately with a NullPointerException from checkNotNull, and
     * the last non-null value set wins.
     */
    public HomeComponentBuilder setComponent(AppComponent component) {
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }
  }

  /**
   * Forwards to AppComponent.screenRouterManager() on every get() without caching, so the
   * AppComponent's own scoping decides whether callers share one router.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = component.screenRouterManager();
      // As in each factory below, a null from the AppComponent becomes a NullPointerException with
      // this message at lookup time, instead of failing later inside the presenter.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return (ScreenRouterManager) provided;
    }
  }

  /**
   * Backs the repository that the presenter subscribes to in its constructor; each get() calls
   * AppComponent.repository() again.
   */
  private static class DeviceRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    DeviceRepositoryFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = component.repository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return (SwitchmateRepository) provided;
    }
  }

  /**
   * Supplies the SharedPreferences argument of HomePresenter's constructor, fetched from the
   * AppComponent on each call.
   */
  private static class SharedPreferencesFactory implements Provider<SharedPreferences> {
    private final AppComponent component;

    SharedPreferencesFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SharedPreferences get() {
      SharedPreferences provided = component.sharedPreferences();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return (SharedPreferences) provided;
    }
  }

  /**
   * Provides the schedulers whose main() scheduler the presenter uses to deliver holder-list and
   * timer emissions.
   */
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = component.rxSchedulers();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return (RxSchedulers) provided;
    }
  }

  /**
   * Provides the Context that the presenter uses to register and unregister its Bluetooth state
   * receiver.
   */
  private static class ContextFactory implements Provider<Context> {
    private final AppComponent component;

    ContextFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      Context provided = component.context();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return (Context) provided;
    }
  }

  /**
   * Forwards AppComponent.locationProvider(); the presenter passes the result on to its
   * LocationPresenter superclass.
   */
  private static class LocationFactory implements Provider<LocationProvider> {
    private final AppComponent component;

    LocationFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public LocationProvider get() {
      LocationProvider provided = component.locationProvider();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return (LocationProvider) provided;
    }
  }

  /**
   * Provides the adapter handed to LocationPresenter; its isEnabled() state decides between the
   * add-device screen and the Bluetooth error.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter provided = component.bluetoothAdapter();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return (BluetoothAdapter) provided;
    }
  }

  /**
   * Provides the PrefsManager that the presenter reads credentials from and writes the
   * old-transfer flag to.
   */
  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent component;

    PrefsManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provided = component.prefsManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return (PrefsManager) provided;
    }
  }

  /**
   * Provides the ResourcesProvider passed to the LocationPresenter superclass, which supplies the
   * presenter's dialog strings.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = component.resourcesProvider();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return (ResourcesProvider) provided;
    }
  }
}
