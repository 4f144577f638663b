/*
 * Dagger component implementation for the camera settings screen. The Builder takes the app-wide
 * AppComponent. initialize turns each AppComponent service into a Provider, feeds those to the
 * presenter factory, and passes the resulting scoped presenter provider to six members injectors.
 * The inject overloads fill activities, fragments and dialog fragments of both the mvp and mvpvm
 * base classes from those injectors, and presenter() returns the same presenter they receive.
 */
package com.talbetra.switchmateapp.ui.setting.dialog;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.binding.FragmentSettingsCameraBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCameraSettingsComponent implements CameraSettingsComponent {
  /**
   * These provider and injector fields are assigned only in initialize, which the constructor
   * calls.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<CameraSettingsViewModel> viewModelProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> schedulersProvider;

  private Provider<BluetoothAdapter> adapterProvider;

  private Provider<PrefsManager> prefsProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * Wrapped in DoubleCheck, so every user of this component gets one shared presenter instance.
   */
  private Provider<CameraSettingsPresenterImpl> presenterProvider;

  /**
   * The injectors come in two families, the mvp and mvpvm base classes, each with an activity,
   * fragment and dialog variant.
   */
  private MembersInjector<BaseActivity<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsComponent>> activityInjector;

  private MembersInjector<BaseFragment<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsComponent>> fragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsComponent>> dialogInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsViewModel, FragmentSettingsCameraBinding, CameraSettingsComponent>> activityVmInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsViewModel, FragmentSettingsCameraBinding, CameraSettingsComponent>> fragmentVmInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsViewModel, FragmentSettingsCameraBinding, CameraSettingsComponent>> dialogVmInjector;

  /**
   * The only way to get an instance, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(
      BaseActivity<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsComponent> activity) {
    // Hands the activity to the injector built from the router and presenter providers.
    activityInjector.injectMembers(activity);
  }

  private DaggerCameraSettingsComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters: the dependency providers must exist before the presenter factory is built, and
   * presenterProvider must exist before the injectors, because each is stored by the object
   * created from it at that moment.
   */
  private void initialize(final Builder builder) {
    this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.component);
    // This provider is not scoped, but it is used only by the presenter factory, which DoubleCheck
    // runs once, so one view model is made per component.
    this.viewModelProvider = CameraSettingsViewModelFactory.create(MembersInjectors.noOp());
    this.repositoryProvider = new SwitchmateRepositoryFactory(builder.component);
    this.schedulersProvider = new RxSchedulersFactory(builder.component);
    this.adapterProvider = new BluetoothAdapterFactory(builder.component);
    this.prefsProvider = new PrefsManagerFactory(builder.component);
    this.resourcesProvider = new ResourcesProviderFactory(builder.component);
    // DoubleCheck makes the first get() build the presenter and every later get() return that same
    // object; the no-op injector means no field injection runs on it.
    this.presenterProvider =
        DoubleCheck.provider(
            CameraSettingsPresenterFactory.create(
                MembersInjectors.noOp(),
                viewModelProvider,
                screenRouterManagerProvider,
                repositoryProvider,
                schedulersProvider,
                adapterProvider,
                prefsProvider,
                resourcesProvider));
    // Every injector receives presenterProvider, so injection through any base class hands out the
    // same scoped presenter.
    this.activityInjector =
        com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);
    this.fragmentInjector =
        com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.dialogInjector =
        com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);
    this.activityVmInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);
    this.fragmentVmInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.dialogVmInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);
  }

  @Override
  public void inject(
      BaseFragment<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsComponent> fragment) {
    // Same pattern as the activity overload, for the mvp fragment base class, whose injector takes
    // only the presenter provider.
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public CameraSettingsPresenterImpl presenter() {
    // The first call creates the presenter along with its view model; later calls return that same
    // object.
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsComponent> fragment) {
    dialogInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsViewModel, FragmentSettingsCameraBinding, CameraSettingsComponent> activity) {
    activityVmInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsViewModel, FragmentSettingsCameraBinding, CameraSettingsComponent> fragment) {
    fragmentVmInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<CameraSettingsPresenterImpl, CameraSettingsView, CameraSettingsViewModel, FragmentSettingsCameraBinding, CameraSettingsComponent> fragment) {
    dialogVmInjector.injectMembers(fragment);
  }

  /**
   * Collects the AppComponent, which build() requires.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public CameraSettingsComponent build() {
      // Fails fast if applicationComponent was never called; for example, builder().build() throws
      // before any provider is wired.
      if (component == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCameraSettingsComponent(this);
    }

    @Deprecated
    public Builder appModule(ContextModule contextModule) {
      // Only rejects null; the module is not stored and plays no part in building the component.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder applicationComponent(AppComponent component) {
      // A null component is rejected here with a NullPointerException, before build() is reached.
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }
  }

  /**
   * Adapts AppComponent.screenRouterManager() to a Provider; each get() asks the component again
   * rather than caching the value.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager c = component.screenRouterManager();
      // A null from the component throws NullPointerException with this message, so a missing
      // value surfaces at first use rather than as a null field.
      Preconditions.checkNotNull(c,
          "Cannot return null from a non-@Nullable component method");
      return c;
    }
  }

  /**
   * Same adapter for the repository: it asks the component on every get() and rejects null.
   */
  private static class SwitchmateRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    SwitchmateRepositoryFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository c = component.switchmateRepository();
      Preconditions.checkNotNull(c,
          "Cannot return null from a non-@Nullable component method");
      return c;
    }
  }

  /**
   * Same adapter for the schedulers.
   */
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers c = component.rxSchedulers();
      Preconditions.checkNotNull(c,
          "Cannot return null from a non-@Nullable component method");
      return c;
    }
  }

  /**
   * Same adapter for the Bluetooth adapter; a null value from AppComponent throws on each get().
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter c = component.bluetoothAdapter();
      Preconditions.checkNotNull(c,
          "Cannot return null from a non-@Nullable component method");
      return c;
    }
  }

  /**
   * Same adapter for PrefsManager.
   */
  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent component;

    PrefsManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public PrefsManager get() {
      PrefsManager c = component.prefsManager();
      Preconditions.checkNotNull(c,
          "Cannot return null from a non-@Nullable component method");
      return c;
    }
  }

  /**
   * Same adapter for ResourcesProvider; like the others, it holds only the AppComponent reference
   * and no cached value.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider c = component.resourcesProvider();
      Preconditions.checkNotNull(c,
          "Cannot return null from a non-@Nullable component method");
      return c;
    }
  }
}
