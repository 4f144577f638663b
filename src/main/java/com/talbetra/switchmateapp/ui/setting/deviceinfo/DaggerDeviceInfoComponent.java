/*
 * Assembles the device info screen's dependencies from an AppComponent and injects them into
 * whichever base activity, fragment or dialog hosts the screen. The Builder must receive an
 * AppComponent before build(). initialize then wraps each AppComponent accessor in a small
 * Provider, feeds those into the presenter factory, and caches the presenter with DoubleCheck so
 * that one component holds a single presenter. All six injectors and presenter() read that same
 * cached provider, so the hosted view and any caller of presenter() share one presenter instance.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.binding.FragmentSettingsDeviceInfoBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class DaggerDeviceInfoComponent implements DeviceInfoComponent {
  private Provider<ScreenRouterManager> routerProvider;

  private Provider<RxSchedulers> schedulersProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Caching presenter provider: the first get() builds the presenter with its view model and
   * dependencies, and later calls return that same object.
   */
  private Provider<DeviceInfoPresenterImpl> presenterProvider;

  /**
   * One injector per base class variant. The mvp and mvpvm injectors differ only in generic shape;
   * the activity and dialog variants also receive the router provider, while the fragment variants
   * receive only the presenter provider.
   */
  private MembersInjector<BaseActivity<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoComponent>> activityInjector;

  private MembersInjector<BaseFragment<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoComponent>> fragmentInjector;

  private MembersInjector<BaseDialogFragment<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoComponent>> dialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoViewModel, FragmentSettingsDeviceInfoBinding, DeviceInfoComponent>> mvpVmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoViewModel, FragmentSettingsDeviceInfoBinding, DeviceInfoComponent>> mvpVmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoViewModel, FragmentSettingsDeviceInfoBinding, DeviceInfoComponent>> mvpVmDialogFragmentInjector;

  /**
   * Private so construction goes through Builder.build(), which has already checked that the
   * AppComponent is present.
   */
  private DaggerDeviceInfoComponent(Builder builder) {
    
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers in dependency order: first the six AppComponent adapters, then the presenter
   * provider that consumes them, then the injectors that consume the presenter and router
   * providers. Moving a later step ahead of an earlier one would pass null providers into the
   * factories.
   */
  private void initialize(final Builder builder) {
    
    this.routerProvider = new ScreenRouterManagerFactory(builder.component);

    this.schedulersProvider = new RxSchedulersFactory(builder.component);

    this.repositoryProvider = new SwitchmateRepositoryFactory(builder.component);

    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.component);

    this.prefsManagerProvider = new PrefsManagerFactory(builder.component);

    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.component);

    // The no-op members injector means the presenter gets no field injection after construction,
    // so everything arrives through its constructor. Because DoubleCheck caches the first result,
    // DeviceInfoViewModel_Factory is asked for a view model only once per component, and one view
    // model belongs to the one presenter.
    this.presenterProvider = DoubleCheck.provider(DeviceInfoPresenter_Factory.create(MembersInjectors.<DeviceInfoPresenterImpl>noOp(), DeviceInfoViewModel_Factory.create(), schedulersProvider, repositoryProvider, routerProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider));

    this.activityInjector = BaseActivity_MembersInjector.create(routerProvider, presenterProvider);

    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);

    this.dialogFragmentInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);

    this.mvpVmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerProvider, presenterProvider);

    this.mvpVmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);

    this.mvpVmDialogFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);

    DeviceInfoFragment_MembersInjector.create(presenterProvider);
  }

  /**
   * Each inject overload routes to the injector for its declared base type. Java picks the
   * overload from the static type of the argument.
   */
  @Override
  public void inject(BaseActivity<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoComponent> activity) {
    activityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoComponent> fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoComponent> fragment) {
    dialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoViewModel, FragmentSettingsDeviceInfoBinding, DeviceInfoComponent> activity) {
    mvpVmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoViewModel, FragmentSettingsDeviceInfoBinding, DeviceInfoComponent> fragment) {
    mvpVmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoViewModel, FragmentSettingsDeviceInfoBinding, DeviceInfoComponent> fragment) {
    mvpVmDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the cached presenter, the same instance the injected views hold. The first call,
   * whether made here or through an injector, constructs it.
   */
  @Override
  public DeviceInfoPresenterImpl presenter() {
    return presenterProvider.get();
  }

  /**
   * Collects the AppComponent; build() refuses to proceed without it.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    /**
     * Accepts a ContextModule only to reject null. Nothing from it is stored, so the component's
     * graph comes entirely from the AppComponent.
     */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Passing null fails here with a NullPointerException, rather than later at build().
      this.component = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DeviceInfoComponent build() {
      // Guards against build() being called without appComponent(); the message names the missing
      // AppComponent type.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceInfoComponent(this);
    }
  }

  /**
   * Each adapter like this one forwards every get() to one AppComponent accessor and rejects a
   * null result with a NullPointerException carrying the message below. The presenter's
   * DoubleCheck is what limits how often these adapters run.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(component.screenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(component.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SwitchmateRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    SwitchmateRepositoryFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(component.switchmateRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      // If the AppComponent's accessor returns null, presenter creation fails here with a
      // NullPointerException, as it does with the other adapters.
      return Preconditions.checkNotNull(component.bluetoothAdapter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent component;

    PrefsManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public PrefsManager get() {
      return Preconditions.checkNotNull(component.prefsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      return Preconditions.checkNotNull(component.resourcesProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
