/*
 * Dagger component for the profile screen that wires ProfilePresenter and its view model from
 * services exposed by the application-level AppComponent. ProfileComponentBuilder must receive an
 * AppComponent before build. initialize then wraps each needed AppComponent accessor in a Provider
 * and composes those providers into the presenter factory and the members injectors. The inject
 * overloads pass activities, fragments and dialog fragments of both the MVP and MVVM base classes
 * to the matching injector, and presenter() draws from the same presenter factory.
 */
package com.talbetra.switchmateapp.ui.home.profile;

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
import com.talbetra.switchmateapp.binding.FragmentHomeProfileBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.setting.deviceinfo.DeviceInfoFragment_MembersInjector;
import com.talbetra.switchmateapp.ui.setting.deviceinfo.DeviceInfoPresenter_Factory;
import com.talbetra.switchmateapp.ui.setting.deviceinfo.DeviceInfoPresenterImpl;
import com.talbetra.switchmateapp.ui.setting.deviceinfo.DeviceInfoViewModel_Factory;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Constructible only through ProfileComponentBuilder, so the AppComponent check in build always
 * runs before initialize.
 */
public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * One members injector per supported host type. The BaseActivity and BaseDialogFragment
   * injectors of both families get the router and presenter providers; the fragment injectors get
   * only the presenter provider.
   */
  private MembersInjector<BaseActivity<ProfilePresenter, ProfileView, ProfileComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<ProfilePresenter, ProfileView, ProfileComponent>>
      baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<ProfilePresenter, ProfileView, ProfileComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ProfilePresenter, ProfileView, ProfileViewModel, FragmentHomeProfileBinding, ProfileComponent>>
      mvpVmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ProfilePresenter, ProfileView, ProfileViewModel, FragmentHomeProfileBinding, ProfileComponent>>
      mvpVmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ProfilePresenter, ProfileView, ProfileViewModel, FragmentHomeProfileBinding, ProfileComponent>>
      mvpVmDialogFragmentInjector;

  private Provider<ProfilePresenter> presenterProvider;

  private Provider<DeviceInfoPresenterImpl> deviceInfoPresenterProvider;

  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * Created with a no-op injector and unscoped, so each presenter the factory builds receives its
   * own new view model.
   */
  private Provider<ProfileViewModel> viewModelProvider;

  private DaggerProfileComponent(ProfileComponentBuilder builder) {  
    initialize(builder);
  }

  public static ProfileComponentBuilder builder() {  
    return new ProfileComponentBuilder();
  }

  private void initialize(final ProfileComponentBuilder builder) {  
    // The AppComponent-backed providers are created before the factories and injectors that take
    // them, because those capture the provider references when they are created.
    this.screenRouterManagerProvider = new ScreenRouterManagerProvider(builder.component);
    this.viewModelProvider = ProfileViewModel_Factory.create(MembersInjectors.noOp());
    this.repositoryProvider = new SwitchmateRepositoryProvider(builder.component);
    this.prefsProvider = new PrefsManagerProvider(builder.component);
    this.resourcesProvider = new ResourcesProviderSource(builder.component);
    // This provider is unscoped, so every injection and every call to presenter() builds a new presenter.
    this.presenterProvider =
        ProfilePresenter_Factory.create(
            MembersInjectors.noOp(),
            viewModelProvider,
            repositoryProvider,
            screenRouterManagerProvider,
            prefsProvider,
            resourcesProvider);
    this.baseActivityInjector = BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    this.mvpVmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.mvpVmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.mvpVmDialogFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.component);
    this.bluetoothAdapterProvider = new BluetoothAdapterProvider(builder.component);
    this.deviceInfoPresenterProvider =
        DoubleCheck.provider(
            DeviceInfoPresenter_Factory.create(
                MembersInjectors.noOp(),
                DeviceInfoViewModel_Factory.create(),
                rxSchedulersProvider,
                repositoryProvider,
                screenRouterManagerProvider,
                bluetoothAdapterProvider,
                prefsProvider,
                resourcesProvider));
    DeviceInfoFragment_MembersInjector.create(deviceInfoPresenterProvider);
  }

  @Override
  public void inject(BaseActivity<ProfilePresenter, ProfileView, ProfileComponent> Activity) {
    // Injects into an MVP activity from the router and presenter providers.
    baseActivityInjector.injectMembers(Activity);
  }

  @Override
  public void inject(
          BaseFragment<ProfilePresenter, ProfileView, ProfileComponent> Fragment) {
    // MVP fragments receive only a presenter.
    baseFragmentInjector.injectMembers(Fragment);
  }

  @Override
  public void inject(
          BaseDialogFragment<ProfilePresenter, ProfileView, ProfileComponent> Fragment) {
    // MVP dialog fragments receive a presenter and the router.
    baseDialogFragmentInjector.injectMembers(Fragment);
  }

  @Override
  public ProfilePresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ProfilePresenter, ProfileView, ProfileViewModel, FragmentHomeProfileBinding, ProfileComponent> Activity) {
    // MVVM activities receive the router and a presenter.
    mvpVmActivityInjector.injectMembers(Activity);
  }

  @Override
  public void inject(
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ProfilePresenter, ProfileView, ProfileViewModel, FragmentHomeProfileBinding, ProfileComponent> Fragment) {
    // MVVM fragments receive only a presenter.
    mvpVmFragmentInjector.injectMembers(Fragment);
  }

  @Override
  public void inject(
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ProfilePresenter, ProfileView, ProfileViewModel, FragmentHomeProfileBinding, ProfileComponent> Fragment) {
    // MVVM dialog fragments receive a presenter and the router.
    mvpVmDialogFragmentInjector.injectMembers(Fragment);
  }

  /**
   * Collects the AppComponent that this component depends on; the context module setter only
   * validates its argument.
   */
  public static final class ProfileComponentBuilder {
    private AppComponent component;

    private ProfileComponentBuilder() {
    }

    public ProfileComponent build() {
      // Without a component there is nothing to read services from, so building fails at once with
      // an IllegalStateException that names AppComponent.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public ProfileComponentBuilder setContextModule(ContextModule contextModule) {
      // A null module still throws here, even though the module is otherwise ignored.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public ProfileComponentBuilder setComponent(AppComponent component) {
      // Rejects null immediately, so the later check in build only catches a missing call.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts an AppComponent accessor to a Provider. Each get asks the component again without
   * caching here, and a null answer throws with the given message; the five provider classes below
   * follow the same pattern.
   */
  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(component.screenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the repository that the presenter factory passes to each new presenter.
   */
  private static class SwitchmateRepositoryProvider implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    SwitchmateRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(component.switchmateRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the PrefsManager the presenter reads for credentials and notification settings.
   */
  private static class PrefsManagerProvider implements Provider<PrefsManager> {
    private final AppComponent component;

    PrefsManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PrefsManager get() {
      return Preconditions.checkNotNull(component.prefsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ResourcesProvider the presenter uses for dialog strings.
   */
  private static class ResourcesProviderSource implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderSource(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      return Preconditions.checkNotNull(component.resourcesProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(component.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BluetoothAdapterProvider implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      return Preconditions.checkNotNull(component.bluetoothAdapter(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
