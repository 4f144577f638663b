/*
 * Implements the add-device component on top of an AppComponent. The builder requires that parent,
 * and initialize turns six of its accessor methods into providers. It builds one scoped presenter
 * provider from them and creates member injectors for both the plain and the view-model families
 * of base activity, fragment and dialog fragment. Every inject overload forwards to its matching
 * injector, and presenter() reads the same scoped provider, so within one component instance the
 * activity, its fragments, its dialogs and presenter() share one AddDevicePresenter.
 */
package com.talbetra.switchmateapp.ui.adddevice;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.ActivityAddDeviceBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAddDeviceComponent implements AddDeviceComponent {
  /**
   * Wrapped by DoubleCheck, so the first get builds the presenter and later gets return that same
   * instance.
   */
  private Provider<AddDevicePresenter> presenterProvider;

  /**
   * Not scoped: each get asks the AppComponent again, so any reuse of the router depends on the
   * AppComponent.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<SwitchmateRepository> switchmateRepositoryProvider;

  /**
   * Injectors for the plain MVP base classes, used by the inject overloads whose parameter types
   * take three type arguments.
   */
  private MembersInjector<BaseActivity<AddDevicePresenter, AddDeviceView, AddDeviceComponent>>
      activityMembersInjector;

  private MembersInjector<BaseFragment<AddDevicePresenter, AddDeviceView, AddDeviceComponent>>
      fragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<AddDevicePresenter, AddDeviceView, AddDeviceComponent>>
      dialogFragmentMembersInjector;

  private Provider<LocationProvider> locationProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Injectors for the view-model base classes, which also carry the view model and binding types;
   * AddDeviceActivity extends this activity type.
   */
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<AddDevicePresenter, AddDeviceView, AddDeviceViewModel, ActivityAddDeviceBinding, AddDeviceComponent>>
    baseActivityMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<AddDevicePresenter, AddDeviceView, AddDeviceViewModel, ActivityAddDeviceBinding, AddDeviceComponent>>
            baseFragmentMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<AddDevicePresenter, AddDeviceView, AddDeviceViewModel, ActivityAddDeviceBinding, AddDeviceComponent>>
            baseDialogFragmentMembersInjector;

  /**
   * Private, so instances come only from the builder, which has already checked that the
   * AppComponent is set.
   */
  private DaggerAddDeviceComponent(DaggerAddDeviceComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerAddDeviceComponentBuilder builder() {
    return new DaggerAddDeviceComponentBuilder();
  }

  /**
   * Order matters: the six AppComponent providers come first because the presenter provider and
   * the injectors take them as arguments, and a field read before it is assigned would pass null.
   */
  private void initialize(final DaggerAddDeviceComponentBuilder builder) {

    // Each of these factories only stores builder.component; the AppComponent accessor is not
    // called until get.
    this.screenRouterManagerProvider =
        new ScreenRouterManagerFactory(builder.component);

    this.switchmateRepositoryProvider = new SwitchmateRepositoryFactory(builder.component);

    this.locationProvider = new LocationProviderFactory(builder.component);

    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.component);

    this.prefsManagerProvider = new PrefsManagerFactory(builder.component);

    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.component);

    // The presenter factory is wrapped by DoubleCheck.provider, and this one field is what all six
    // injectors and presenter() read. The view model comes from AddDeviceViewModelFactory, not
    // from the AppComponent.
    this.presenterProvider =
        DoubleCheck.provider(
                AddDevicePresenterFactory.create(
                        MembersInjectors.noOp(),
                    AddDeviceViewModelFactory.create(),
                    screenRouterManagerProvider,
                    switchmateRepositoryProvider,
                        locationProvider,
                        bluetoothAdapterProvider,
                        prefsManagerProvider,
                        resourcesProviderProvider));

    // The activity receives the router and the presenter; the dialog-fragment injector takes the
    // same two providers with the presenter first.
    this.activityMembersInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);

    // Fragments receive only the presenter, not the router.
    this.fragmentMembersInjector =
        BaseFragment_MembersInjector.create(presenterProvider);

    this.dialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);

      // Uses the same provider wiring as the three plain injectors, repeated for the view-model
      // base classes.
      this.baseActivityMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);

      this.baseFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);

      this.baseDialogFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);

      // Created but not kept by this component
      AddDeviceActivityMembersInjector.create(
                  screenRouterManagerProvider, presenterProvider);
  }

  @Override
  public void inject(BaseActivity<AddDevicePresenter, AddDeviceView, AddDeviceComponent> activity) {
    activityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<AddDevicePresenter, AddDeviceView, AddDeviceComponent> fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<AddDevicePresenter, AddDeviceView, AddDeviceComponent> fragment) {
    dialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The first get on presenterProvider, wherever it comes from, builds the presenter and pulls
   * each of its dependencies from the AppComponent.
   */
  @Override
  public AddDevicePresenter presenter() {
    return presenterProvider.get();
  }

    /**
     * Java picks between this overload and the plain one by the argument's static type, so a
     * view-model activity reaches this method.
     */
    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<AddDevicePresenter, AddDeviceView, AddDeviceViewModel, ActivityAddDeviceBinding, AddDeviceComponent> activity) {
        baseActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<AddDevicePresenter, AddDeviceView, AddDeviceViewModel, ActivityAddDeviceBinding, AddDeviceComponent> fragment) {
      baseFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<AddDevicePresenter, AddDeviceView, AddDeviceViewModel, ActivityAddDeviceBinding, AddDeviceComponent> fragment) {
      baseDialogFragmentMembersInjector.injectMembers(fragment);
    }

  /**
   * Collects the parent component; setAppComponent must be called before build, and calling it
   * again replaces the stored value.
   */
  public static final class DaggerAddDeviceComponentBuilder {
    private AppComponent component;

    private DaggerAddDeviceComponentBuilder() {}

    public AddDeviceComponent build() {
      // Fails here rather than at the first get, when every provider would hold a null
      // AppComponent.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddDeviceComponent(this);
    }

    public DaggerAddDeviceComponentBuilder setAppComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException at this point.
      this.component = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is passed to Preconditions.checkNotNull and then dropped, so nothing in the built component
     * refers to it.
     */
    @Deprecated
    public DaggerAddDeviceComponentBuilder setActivityModule(ContextModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }
  }

  /**
   * A null from the AppComponent's router accessor becomes a NullPointerException with this
   * message instead of a null handed to the presenter or an injector.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(
          component.screenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns component.switchmateRepository() on every get.
   */
  private static class SwitchmateRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    SwitchmateRepositoryFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(
          component.switchmateRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the router factory, for the location provider.
   */
  private static class LocationProviderFactory implements Provider<LocationProvider> {
    private final AppComponent component;

    LocationProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(
          component.locationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the Bluetooth adapter: a device where the AppComponent returns null fails at
   * the first get.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      return Preconditions.checkNotNull(
          component.bluetoothAdapter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the preferences manager.
   */
  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent component;

    PrefsManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public PrefsManager get() {
      return Preconditions.checkNotNull(
          component.prefsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the resources provider.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      return Preconditions.checkNotNull(
          component.resourcesProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
