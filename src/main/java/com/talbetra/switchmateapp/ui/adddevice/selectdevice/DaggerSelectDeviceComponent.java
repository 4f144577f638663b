/*
 * Builds the object graph for the select-device screen from an AppComponent. Each app-level
 * service is read through a small Provider that calls one AppComponent method and rejects null.
 * Those providers feed a DoubleCheck-wrapped SelectDevicePresenter_Factory, so the presenter is
 * built at most once per component. The cached presenter provider, sometimes paired with the
 * router provider, then goes to six members injectors: one for each base activity, fragment and
 * dialog-fragment type in the mvp and mvpvm packages. The Builder must receive the AppComponent
 * before build(). initialize() wires everything once, and inject or presenter() can then be called
 * any number of times.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectdevice;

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
import com.talbetra.switchmateapp.binding.FragmentAdddeviceNewDeviceSelectBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the select-device screen. Every dependency except the presenter and its view model
 * comes from the AppComponent given to the builder. One presenter instance is shared by all inject
 * methods and by presenter().
 */
public final class DaggerSelectDeviceComponent implements SelectDeviceComponent {
  /**
   * Not cached: each get() calls AppComponent.getScreenRouterManager() again, so every injector
   * that receives this provider asks the app graph afresh.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  private Provider<SwitchmateState> holderRepositoryProvider;

  private Provider<SwitchmateRepository> deviceRepositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<LocationProvider> locationStatusProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * The first get() constructs the presenter and reads all eight AppComponent providers at that
   * moment. A null from any of them therefore surfaces here, on first use, rather than in build().
   */
  private Provider<SelectDevicePresenter> presenterProvider;

  /**
   * The activity injectors receive both router and presenter, the fragment injectors only the
   * presenter, and the dialog-fragment injectors the presenter then the router.
   */
  private MembersInjector<BaseActivity<SelectDevicePresenter, SelectDeviceView, SelectDeviceComponent>>
      activityMembersInjector;

  private MembersInjector<BaseFragment<SelectDevicePresenter, SelectDeviceView, SelectDeviceComponent>>
      fragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<SelectDevicePresenter, SelectDeviceView, SelectDeviceComponent>>
      dialogFragmentMembersInjector;

  /**
   * The mvpvm base classes share simple names with the mvp ones imported above. These three fields
   * therefore spell their types with the full package to keep the two apart.
   */
  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm
              .BaseActivity<SelectDevicePresenter, SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding, SelectDeviceComponent>>
      mvpVmActivityMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm
              .BaseFragment<SelectDevicePresenter, SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding, SelectDeviceComponent>>
      mvpVmFragmentMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm
              .BaseDialogFragment<SelectDevicePresenter, SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding, SelectDeviceComponent>>
      mvpVmDialogFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that an
   * AppComponent was set.
   */
  private DaggerSelectDeviceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The eight AppComponent adapters must be assigned first, because the presenter factory and the
   * injectors below receive these fields by value. Assigning them later would hand null providers
   * to those objects.
   */
  private void initialize(final Builder builder) {
    this.routerManagerProvider = new RouterManagerFactory(builder.appComponent);
    this.holderRepositoryProvider = new HolderRepositoryFactory(builder.appComponent);
    this.deviceRepositoryProvider = new DeviceRepositoryFactory(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersFactory(builder.appComponent);
    this.prefsManagerProvider = new PrefsManagerFactory(builder.appComponent);
    this.locationStatusProvider = new LocationStatusFactory(builder.appComponent);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.appComponent);
    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.appComponent);
    // The view-model factory returns a new view model on each get(), but DoubleCheck lets the
    // presenter factory run only once. So one view model goes with the one presenter. noOp() means
    // no field injection follows the constructor.
    this.presenterProvider =
        DoubleCheck.provider(
            SelectDevicePresenter_Factory.create(
                MembersInjectors.<SelectDevicePresenter>noOp(),
                SelectDeviceViewModel_Factory.getInstance(),
                routerManagerProvider,
                holderRepositoryProvider,
                deviceRepositoryProvider,
                rxSchedulersProvider,
                prefsManagerProvider,
                locationStatusProvider,
                bluetoothAdapterProvider,
                resourcesProviderProvider));
    this.activityMembersInjector =
        BaseActivity_MembersInjector
            .<SelectDevicePresenter, SelectDeviceView, SelectDeviceComponent>create(
                routerManagerProvider, presenterProvider);
    this.fragmentMembersInjector =
        BaseFragment_MembersInjector
            .<SelectDevicePresenter, SelectDeviceView, SelectDeviceComponent>create(
                presenterProvider);
    this.dialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector
            .<SelectDevicePresenter, SelectDeviceView, SelectDeviceComponent>create(
                presenterProvider, routerManagerProvider);
    // The same split as for the mvp injectors, applied to the mvpvm base classes, which also carry
    // the view model and binding type arguments.
    this.mvpVmActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector
            .<SelectDevicePresenter, SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding,
                SelectDeviceComponent>
                create(routerManagerProvider, presenterProvider);
    this.mvpVmFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector
            .<SelectDevicePresenter, SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding,
                SelectDeviceComponent>
                create(presenterProvider);
    this.mvpVmDialogFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector
            .<SelectDevicePresenter, SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding,
                SelectDeviceComponent>
                create(presenterProvider, routerManagerProvider);
  }

  /**
   * Each inject overload delegates to the injector built for its base type. Java picks the
   * overload at compile time from the static type of the argument.
   */
  @Override
  public void inject(
          BaseActivity<SelectDevicePresenter, SelectDeviceView, SelectDeviceComponent>
              activity) {
    activityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
          BaseFragment<SelectDevicePresenter, SelectDeviceView, SelectDeviceComponent> fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public SelectDevicePresenter presenter() {
    // The first call may construct the presenter, which subscribes to loadSwitchmates in its
    // constructor. Later calls return the cached instance.
    return presenterProvider.get();
  }

  @Override
  public void inject(
          BaseDialogFragment<SelectDevicePresenter, SelectDeviceView, SelectDeviceComponent>
              fragment) {
    dialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<SelectDevicePresenter,
                  SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding, SelectDeviceComponent>
              activity) {
    mvpVmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<SelectDevicePresenter,
                  SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding, SelectDeviceComponent>
              fragment) {
    mvpVmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<SelectDevicePresenter,
                  SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding, SelectDeviceComponent>
              fragment) {
    mvpVmDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each build() call makes a separate component with its own DoubleCheck, so two builds yield two
   * independent presenters.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SelectDeviceComponent build() {
      // Fails fast with an IllegalStateException naming the AppComponent class, so a forgotten
      // setAppComponent() is reported here rather than later as a null provider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectDeviceComponent(this);
    }

    @Deprecated
    public Builder setUiModule(ContextModule uiModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module, so callers
      // chaining this setter must pass a non-null ContextModule.
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null immediately, so build() sees a null AppComponent only when this setter was
      // never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes AppComponent.getScreenRouterManager() as a Provider. A null result throws at get() time,
   * when the presenter is first created, not when the component is built.
   */
  private static class RouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    RouterManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = appComponent.getScreenRouterManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same pattern, forwarding switchmateState() and throwing on null.
   */
  private static class HolderRepositoryFactory implements Provider<SwitchmateState> {
    private final AppComponent appComponent;

    HolderRepositoryFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateState get() {
      SwitchmateState provided = appComponent.switchmateState();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapts getSwitchmateRepository() with the same null check. The presenter uses the repository
   * only inside its constructor, so with the presenter cached it is read once per component.
   */
  private static class DeviceRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    DeviceRepositoryFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = appComponent.getSwitchmateRepository();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapts rxSchedulers(). The presenter keeps the result to move the authorization result back
   * onto the main scheduler.
   */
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
   * Adapts getPrefsManager(). The presenter reads the stored credentials from it each time it
   * routes to the next screen.
   */
  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provided = appComponent.getPrefsManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapts getLocationProvider() under a field name that differs from its type. The presenter
   * captures the result in its continue handler instead of storing it in a field.
   */
  private static class LocationStatusFactory implements Provider<LocationProvider> {
    private final AppComponent appComponent;

    LocationStatusFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationProvider get() {
      LocationProvider provided = appComponent.getLocationProvider();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapts getBluetoothAdapter(). A null adapter throws NullPointerException while the presenter
   * is being built, so the presenter cannot be created without one.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter provided = appComponent.getBluetoothAdapter();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Adapts resourcesProvider(). The presenter uses it to load the title, text and button strings
   * of its confirmation dialogs.
   */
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
