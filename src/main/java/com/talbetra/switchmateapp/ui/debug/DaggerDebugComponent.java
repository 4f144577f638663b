/*
 * Builds the debug screen's dependency graph from an AppComponent that the Builder requires. Eight
 * small providers forward to AppComponent accessors on every get() and throw NullPointerException
 * if an accessor returns null. Those providers feed a single DebugPresenterImpl factory wrapped in
 * DoubleCheck, so all consumers share one presenter. Six members injectors hand that presenter to
 * the classic and mvpvm base activity, fragment and dialog-fragment types, and the activity and
 * dialog injectors also pass the screen router. Construction runs only through Builder.build(),
 * after the AppComponent has been set.
 */
package com.talbetra.switchmateapp.ui.debug;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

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
import com.talbetra.switchmateapp.binding.ActivityDebugBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements DebugComponent by forwarding every inject overload to a matching members injector
 * built once in initialize.
 */
public final class DaggerDebugComponent implements DebugComponent {
  /**
   * Each provider field is assigned exactly once in initialize and never reassigned, so the
   * presenter factory and injectors can keep their references for the component's lifetime.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<Context> contextProvider;

  private Provider<LocationProvider> locationProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  private Provider<DebugPresenterImpl> presenterProvider;

  /**
   * Members injectors for the classic MVP base classes, all fed from the shared presenterProvider.
   */
  private MembersInjector<BaseActivity<DebugPresenterImpl, DebugView, DebugComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<DebugPresenterImpl, DebugView, DebugComponent>>
      baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<DebugPresenterImpl, DebugView, DebugComponent>>
      baseDialogFragmentInjector;

  /**
   * Members injectors for the mvpvm base classes, which also carry the view-model and binding type
   * parameters.
   */
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
          DebugPresenterImpl, DebugView, DebugViewModel, ActivityDebugBinding, DebugComponent>>
      mvpvmBaseActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
          DebugPresenterImpl, DebugView, DebugViewModel, ActivityDebugBinding, DebugComponent>>
      mvpvmBaseFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
          DebugPresenterImpl, DebugView, DebugViewModel, ActivityDebugBinding, DebugComponent>>
      mvpvmBaseDialogFragmentInjector;

  /**
   * Only reachable from Builder.build(), which has already rejected a missing AppComponent, so
   * initialize never sees a null appComponent.
   */
  private DaggerDebugComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the eight AppComponent providers must be assigned before presenterProvider
   * is built from them, and presenterProvider before the injectors. Reordering would pass null
   * providers into the factories.
   */
  private void initialize(final Builder builder) {

    // Creating these factories does not call AppComponent yet; each accessor runs only when get()
    // is invoked, for example during the first presenter construction.
    this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.appComponent);

    this.repositoryProvider = new ServiceFactory(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersFactory(builder.appComponent);

    this.contextProvider = new ContextFactory(builder.appComponent);

    this.locationProvider = new LocationProviderFactory(builder.appComponent);

    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.appComponent);

    this.prefsManagerProvider = new PrefsManagerFactory(builder.appComponent);

    this.resourcesProvider = new ResourcesProviderFactory(builder.appComponent);

    // DoubleCheck caches the first presenter. Every base-class injector and presenter() then get the same
    // instance for this component's lifetime, which matches the UIScope on the presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            DebugPresenterFactory.create(
                MembersInjectors.<DebugPresenterImpl>noOp(),
                DebugViewModelFactory.create(),
                repositoryProvider,
                screenRouterManagerProvider,
                rxSchedulersProvider,
                contextProvider,
                locationProvider,
                bluetoothAdapterProvider,
                prefsManagerProvider,
                resourcesProvider));

    // Activities receive both the screen router and the presenter.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);

    // Plain fragments receive only the presenter, not the router.
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);

    // Dialog fragments receive the presenter and the router, passed in the parameter order of this
    // injector's create method.
    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);

    // Same wiring as the classic activity injector, but targeting the mvpvm BaseActivity type.
    this.mvpvmBaseActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);

    this.mvpvmBaseFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);

    this.mvpvmBaseDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);
  }

  @Override
  public void inject(BaseActivity<DebugPresenterImpl, DebugView, DebugComponent> activity) {
    // Fields injected here come from presenterProvider, so every screen injected by this component
    // instance gets the same presenter.
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<DebugPresenterImpl, DebugView, DebugComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<DebugPresenterImpl, DebugView, DebugComponent> fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public DebugPresenterImpl presenter() {
    // The first call constructs the presenter through DebugPresenterFactory and every later call
    // returns that cached instance.
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              DebugPresenterImpl, DebugView, DebugViewModel, ActivityDebugBinding, DebugComponent>
          activity) {
    mvpvmBaseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              DebugPresenterImpl, DebugView, DebugViewModel, ActivityDebugBinding, DebugComponent>
          fragment) {
    mvpvmBaseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              DebugPresenterImpl, DebugView, DebugViewModel, ActivityDebugBinding, DebugComponent>
          fragment) {
    mvpvmBaseDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Collects the AppComponent before building; a Builder can be reused, and each build() call
   * creates a separate component with its own presenter.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public DebugComponent build() {
      // Fails at build time with the AppComponent class name in the message when setAppComponent
      // was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDebugComponent(this);
    }

    @Deprecated
    public Builder setModule(ContextModule contextModule) {
      // The module is only null-checked and then discarded; nothing in the graph uses it, so
      // passing one has no effect beyond rejecting null.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument throws here, at set time, rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Re-reads the router from AppComponent on every get() with no caching of its own; a null result
   * throws NullPointerException instead of flowing into the presenter.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerFactory(AppComponent appComponent) {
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
   * Supplies the SwitchmateRepository through AppComponent.switchmateRepository(), following the
   * same null check as the other forwarding providers.
   */
  private static class ServiceFactory implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    ServiceFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = appComponent.switchmateRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersFactory(AppComponent appComponent) {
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
   * Context passed to the presenter's application-context parameter.
   */
  private static class ContextFactory implements Provider<Context> {
    private final AppComponent appComponent;

    ContextFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context provided = appComponent.context();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class LocationProviderFactory implements Provider<LocationProvider> {
    private final AppComponent appComponent;

    LocationProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationProvider get() {
      LocationProvider provided = appComponent.locationProvider();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The presenter receives this adapter; it is separate from the adapter DebugActivity looks up
   * directly when it toggles Bluetooth.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterFactory(AppComponent appComponent) {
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

  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerFactory(AppComponent appComponent) {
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

  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderFactory(AppComponent appComponent) {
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
