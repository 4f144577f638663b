/*
 * Builds the object graph for the light-switch settings screen on top of a parent AppComponent.
 * initialize wires small adapters that ask that AppComponent for the router, repository,
 * schedulers, Bluetooth adapter, preferences and resources on every request. It feeds them, with a
 * fresh view model, into the presenter factory and wraps that factory so one presenter exists per
 * component. Six members injectors, one per base screen class in the mvp and mvpvm packages, share
 * that presenter provider, and each inject overload just delegates to its injector. Instances come
 * only from Builder.build, which refuses to run until setAppComponent has been called.
 */
package com.talbetra.switchmateapp.ui.setting.light;

import android.bluetooth.BluetoothAdapter;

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
import com.talbetra.switchmateapp.binding.FragmentSettingsLightBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerSettingLightComponent implements SettingLightUiComponent {
  private Provider<ScreenRouterManager> routerManagerProvider;

  /**
   * Unscoped: each get() builds a new SettingLightViewModel, and in this component its only
   * consumer is the presenter factory, so each presenter gets its own view model.
   */
  private Provider<SettingLightViewModel> viewModelProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Memoized through DoubleCheck, so the first get() constructs the presenter and every later
   * call, including those made by all six injectors and by presenter(), returns that same instance
   * for the life of this component.
   */
  private Provider<SettingLightPresenterImpl> presenterProvider;

  /**
   * Each injector fills the router and/or presenter fields of one base screen class; which
   * providers each one receives is fixed by its create call in initialize.
   */
  private MembersInjector<BaseActivity<SettingLightPresenterImpl, SettingLightView, SettingLightUiComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<SettingLightPresenterImpl, SettingLightView, SettingLightUiComponent>>
      baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<SettingLightPresenterImpl, SettingLightView, SettingLightUiComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              SettingLightPresenterImpl,
              SettingLightView,
              SettingLightViewModel,
              FragmentSettingsLightBinding,
              SettingLightUiComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              SettingLightPresenterImpl,
              SettingLightView,
              SettingLightViewModel,
              FragmentSettingsLightBinding,
              SettingLightUiComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              SettingLightPresenterImpl,
              SettingLightView,
              SettingLightViewModel,
              FragmentSettingsLightBinding,
              SettingLightUiComponent>>
      mvpvmDialogFragmentInjector;

  /**
   * Private so that Builder.build, which has already checked appComponent, is the only way in;
   * every field is assigned before any inject method can be called.
   */
  private DaggerSettingLightComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters: each create call and adapter constructor reads the current field values, so the
   * dependency providers must be assigned before presenterProvider, and presenterProvider before
   * the injectors; moving an injector above it would capture null.
   */
  private void initialize(final Builder builder) {

    this.routerManagerProvider =
        new RouterManagerProvider(builder.appComponent);

    // The no-op members injector means the view model receives no field injection, only
    // construction.
    this.viewModelProvider =
        SettingLightViewModel_Factory.create(MembersInjectors.<SettingLightViewModel>noOp());

    this.repositoryProvider =
        new RepositoryProvider(builder.appComponent);

    this.rxSchedulersProvider =
        new RxSchedulersProvider(builder.appComponent);

    this.bluetoothAdapterProvider =
        new BluetoothAdapterProvider(builder.appComponent);

    this.prefsManagerProvider =
        new PrefsManagerProvider(builder.appComponent);

    this.resourcesProviderProvider =
        new ResourcesProviderProvider(builder.appComponent);

    // Arguments must follow the factory's parameter order: view model, router, repository,
    // schedulers, Bluetooth adapter, preferences, resources. DoubleCheck makes concurrent first
    // calls still yield a single presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            SettingLightPresenterImpl_Factory.create(
                MembersInjectors.<SettingLightPresenterImpl>noOp(),
                viewModelProvider,
                routerManagerProvider,
                repositoryProvider,
                rxSchedulersProvider,
                bluetoothAdapterProvider,
                prefsManagerProvider,
                resourcesProviderProvider));

    // Activities receive both the router and the presenter; note the router comes first here while
    // dialog fragments take presenter first, each matching its own injector's create signature.
    this.baseActivityInjector =
        BaseActivity_MembersInjector
            .<SettingLightPresenterImpl, SettingLightView, SettingLightUiComponent>
                create(routerManagerProvider, presenterProvider);

    // Plain fragments receive only the presenter, not the router.
    this.baseFragmentInjector =
        BaseFragment_MembersInjector
            .<SettingLightPresenterImpl, SettingLightView, SettingLightUiComponent>
                create(presenterProvider);

    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector
            .<SettingLightPresenterImpl, SettingLightView, SettingLightUiComponent>
                create(presenterProvider, routerManagerProvider);

    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector
            .<
                SettingLightPresenterImpl,
                SettingLightView,
                SettingLightViewModel,
                FragmentSettingsLightBinding,
                SettingLightUiComponent>
            create(routerManagerProvider, presenterProvider);

    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector
            .<
                SettingLightPresenterImpl,
                SettingLightView,
                SettingLightViewModel,
                FragmentSettingsLightBinding,
                SettingLightUiComponent>
            create(presenterProvider);

    this.mvpvmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector
            .<
                SettingLightPresenterImpl,
                SettingLightView,
                SettingLightViewModel,
                FragmentSettingsLightBinding,
                SettingLightUiComponent>
            create(presenterProvider, routerManagerProvider);
  }

  @Override
  public void inject(
      BaseActivity<SettingLightPresenterImpl, SettingLightView, SettingLightUiComponent>
          baseActivity) {
    baseActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(
      BaseFragment<SettingLightPresenterImpl, SettingLightView, SettingLightUiComponent>
          baseFragment) {
    baseFragmentInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<SettingLightPresenterImpl, SettingLightView, SettingLightUiComponent>
          baseDialogFragment) {
    baseDialogFragmentInjector.injectMembers(baseDialogFragment);
  }

  @Override
  public SettingLightPresenterImpl presenter() {
    // The first call triggers presenter construction, which calls into the AppComponent once for
    // each of the six dependencies; later calls do no further work.
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              SettingLightPresenterImpl,
              SettingLightView,
              SettingLightViewModel,
              FragmentSettingsLightBinding,
              SettingLightUiComponent>
          baseActivity) {
    mvpvmActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              SettingLightPresenterImpl,
              SettingLightView,
              SettingLightViewModel,
              FragmentSettingsLightBinding,
              SettingLightUiComponent>
          baseFragment) {
    mvpvmFragmentInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              SettingLightPresenterImpl,
              SettingLightView,
              SettingLightViewModel,
              FragmentSettingsLightBinding,
              SettingLightUiComponent>
          baseDialogFragment) {
    mvpvmDialogFragmentInjector.injectMembers(baseDialogFragment);
  }

  /**
   * Holds the single required input; setUiModule accepts a module but stores nothing.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppComponent when setAppComponent was never called. The
     * adapters copy the AppComponent reference during construction, so calling setAppComponent
     * again on this builder afterwards does not change an already built component.
     */
    public SettingLightUiComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingLightComponent(this);
    }

    /** @deprecated The module is not used by this component; the argument is only null-checked. */
    @Deprecated
    public Builder setUiModule(ContextModule uiModule) {
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException on null, so a null argument fails here and
      // appComponent can only be null in build if this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapter with no caching: every get() calls screenRouterManager() again, so whether the same
   * router comes back is decided by AppComponent. A null result fails here with
   * NullPointerException rather than later inside the presenter.
   */
  private static class RouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    RouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = appComponent.screenRouterManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same adapter pattern as RouterManagerProvider, delegating to repository() on each get().
   */
  private static class RepositoryProvider implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = appComponent.repository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same adapter pattern, delegating to rxSchedulers() on each get().
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = appComponent.rxSchedulers();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same adapter pattern; a null from bluetoothAdapter() throws here, so the presenter is never
   * constructed with a null adapter.
   */
  private static class BluetoothAdapterProvider implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter provided = appComponent.bluetoothAdapter();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same adapter pattern, delegating to prefsManager() on each get().
   */
  private static class PrefsManagerProvider implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provided = appComponent.prefsManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same adapter pattern, delegating to resourcesProvider() on each get().
   */
  private static class ResourcesProviderProvider implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = appComponent.resourcesProvider();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
