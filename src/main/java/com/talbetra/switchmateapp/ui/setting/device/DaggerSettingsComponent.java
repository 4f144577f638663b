/*
 * Assembles the object graph for the device settings screen. initialize takes the AppComponent
 * held by the Builder, wraps it in providers, feeds seven of them into
 * DeviceSettingsPresenterFactory, and passes the resulting presenter provider and the router
 * provider to six members injectors, one for each of the mvp and mvpvm BaseActivity, BaseFragment
 * and BaseDialogFragment. Each inject overload hands its target to the matching injector, and
 * presenter() reads the same presenter provider. Callers go through builder(), then
 * setAppComponent, then build(). Every value except the view model and the presenter is fetched
 * from the AppComponent each time its provider's get() runs.
 */
package com.talbetra.switchmateapp.ui.setting.device;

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
import com.talbetra.switchmateapp.binding.FragmentSettingsZipBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the device settings dependencies from an AppComponent. presenterProvider supplies the
 * DeviceSettingsPresenter and viewModelProvider supplies the DeviceSettingsViewModel. Only the
 * DeviceSettingsPresenter is cached per component.
 */
public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * Passed to the presenter factory and to the activity and dialog injectors; the fragment
   * injectors never receive it.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  /**
   * Used only as an argument to the presenter factory; no injector is given it directly.
   */
  private Provider<DeviceSettingsViewModel> viewModelProvider;

  /**
   * This field, the next three and resourcesProvider each wrap one AppComponent accessor, and they
   * feed only the presenter factory.
   */
  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> schedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  private Provider<DeviceSettingsPresenter> presenterProvider;

  /**
   * Mvp-variant injectors: the activity and dialog ones also take the router provider, while the
   * fragment one takes only the presenter.
   */
  private MembersInjector<BaseActivity<DeviceSettingsPresenter, SettingsView, SettingsComponent>>
      activityInjector;

  private MembersInjector<BaseFragment<DeviceSettingsPresenter, SettingsView, SettingsComponent>>
      fragmentInjector;

  private MembersInjector<BaseDialogFragment<DeviceSettingsPresenter, SettingsView, SettingsComponent>>
      dialogInjector;

  /**
   * Mvpvm-variant injectors, also typed by the view model and FragmentSettingsZipBinding. They are
   * built from the same providers as the mvp ones, so both families get the one presenter per
   * component.
   */
  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              DeviceSettingsPresenter,
              SettingsView,
              DeviceSettingsViewModel,
              FragmentSettingsZipBinding,
              SettingsComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              DeviceSettingsPresenter,
              SettingsView,
              DeviceSettingsViewModel,
              FragmentSettingsZipBinding,
              SettingsComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              DeviceSettingsPresenter,
              SettingsView,
              DeviceSettingsViewModel,
              FragmentSettingsZipBinding,
              SettingsComponent>>
      mvpvmDialogInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that
   * appComponent is set.
   */
  private DaggerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each builder, and each build() call on it, yields a separate component with its own cached
   * presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each field is read by the statement that first uses it. A provider moved
   * below its first use would be passed as null; for example, creating presenterProvider before
   * resourcesProvider would hand the presenter factory a null provider.
   */
  private void initialize(final Builder builder) {

    // Each of these factories keeps the AppComponent reference and asks it again on every get(),
    // so any caching of these values is the AppComponent's own.
    this.routerManagerProvider = new RouterManagerFactory(builder.appComponent);
    // The view model gets a no-op members injector, so nothing is injected into it after
    // construction.
    this.viewModelProvider =
        DeviceSettingsViewModelFactory.create(
            MembersInjectors.<DeviceSettingsViewModel>noOp());
    this.repositoryProvider = new RepositoryFactory(builder.appComponent);
    this.schedulersProvider = new RxSchedulersFactory(builder.appComponent);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.appComponent);
    this.prefsManagerProvider = new PrefsManagerFactory(builder.appComponent);
    this.resourcesProvider = new ResourcesProviderFactory(builder.appComponent);
    // DoubleCheck keeps one DeviceSettingsPresenter per component, shared by all injectors and
    // presenter(). The seven providers must follow the parameter order of
    // DeviceSettingsPresenterFactory.create.
    this.presenterProvider =
        DoubleCheck.provider(
            DeviceSettingsPresenterFactory.create(
                MembersInjectors.<DeviceSettingsPresenter>noOp(),
                viewModelProvider,
                routerManagerProvider,
                repositoryProvider,
                schedulersProvider,
                bluetoothAdapterProvider,
                prefsManagerProvider,
                resourcesProvider));
    // Argument order differs per injector. Activity injectors take the router and then the
    // presenter, and dialog injectors take the presenter and then the router. Each order must
    // follow that injector's create signature.
    this.activityInjector = BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
    // Fragments receive only the presenter from this component.
    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.dialogInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);
    // The mvpvm injectors mirror the three above, with the same argument orders.
    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            routerManagerProvider, presenterProvider);
    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.mvpvmDialogInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, routerManagerProvider);
  }

  /**
   * Each inject overload only forwards to its prepared injector. Which overload runs is chosen at
   * compile time from the static type of the argument.
   */
  @Override
  public void inject(BaseActivity<DeviceSettingsPresenter, SettingsView, SettingsComponent> activity) {
    activityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<DeviceSettingsPresenter, SettingsView, SettingsComponent> fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<DeviceSettingsPresenter, SettingsView, SettingsComponent> fragment) {
    dialogInjector.injectMembers(fragment);
  }

  /**
   * The presenter is built lazily: the first get(), whether from here or from an injector, runs
   * the presenter factory and pulls its seven dependencies.
   */
  @Override
  public DeviceSettingsPresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              DeviceSettingsPresenter,
              SettingsView,
              DeviceSettingsViewModel,
              FragmentSettingsZipBinding,
              SettingsComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              DeviceSettingsPresenter,
              SettingsView,
              DeviceSettingsViewModel,
              FragmentSettingsZipBinding,
              SettingsComponent>
          fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              DeviceSettingsPresenter,
              SettingsView,
              DeviceSettingsViewModel,
              FragmentSettingsZipBinding,
              SettingsComponent>
          fragment) {
    mvpvmDialogInjector.injectMembers(fragment);
  }

  /**
   * A later setAppComponent call does not change components already built, because initialize
   * copies the AppComponent into each provider factory.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException, naming the AppComponent class, when setAppComponent was
     * never called.
     */
    public SettingsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    /**
     * Throws NullPointerException on null and otherwise just returns this; the module is not
     * stored.
     */
    @Deprecated
    public Builder setUiModule(ContextModule uiModule) {
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Null is rejected here with NullPointerException, so build() only sees null when this method
     * was never called.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The six provider classes below share one shape. Each holds the AppComponent and, on get(),
   * returns one of its accessors, throwing NullPointerException with the shown message if that
   * accessor returns null.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      return Preconditions.checkNotNull(
          appComponent.resourcesProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      return Preconditions.checkNotNull(
          appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A null result from bluetoothAdapter() fails here in get() instead of reaching the presenter as
   * null.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      return Preconditions.checkNotNull(
          appComponent.bluetoothAdapter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    RepositoryFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(
          appComponent.switchmateRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    RouterManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(
          appComponent.screenRouterManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
