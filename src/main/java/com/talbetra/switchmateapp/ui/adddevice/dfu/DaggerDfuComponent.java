/*
 * Builds and holds the dependencies of the Dfu screen from an AppComponent and injects them into
 * the screen's activity, fragment and dialog base classes. Builder collects the AppComponent and
 * the constructor runs initialize once. initialize wraps nine AppComponent accessors in small
 * Provider classes, feeds them into one memoized FirmwareUpdatePresenter provider, and then builds
 * six members injectors from that provider and the router provider. Each inject overload hands its
 * target to the matching injector, and presenter() reads the same memoized provider the injectors
 * were built from.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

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
import com.talbetra.switchmateapp.binding.FragmentAdddeviceDfuBinding;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.AppComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerDfuComponent implements DfuComponent {
  /**
   * Each of these nine providers asks the AppComponent afresh on every get(); this class adds no
   * caching of its own on top of them.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  private Provider<SwitchmateRepository> dataRepositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SwitchmateState> switchmateStateProvider;

  private Provider<Context> contextProvider;

  private Provider<BluetoothScanner> bluetoothScannerProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Wrapped in DoubleCheck, so the presenter is created on the first get() and that same instance
   * is returned by every later get(), whether it comes from presenter() or from the injectors
   * built on this provider.
   */
  private Provider<FirmwareUpdatePresenter> presenterProvider;

  /**
   * Members injectors for the three MVP base classes; the activity and dialog ones take the router
   * as well as the presenter, the fragment one takes only the presenter.
   */
  private MembersInjector<BaseActivity<FirmwareUpdatePresenter, DfuView, DfuComponent>>
      baseActivityMembersInjector;

  private MembersInjector<BaseFragment<FirmwareUpdatePresenter, DfuView, DfuComponent>>
      baseFragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<FirmwareUpdatePresenter, DfuView, DfuComponent>>
      baseDialogFragmentMembersInjector;

  /**
   * The same three base classes from the mvpvm package, which add the view model and the layout
   * binding as type parameters.
   */
  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              FirmwareUpdatePresenter,
              DfuView,
              FirmwareUpdateViewModel,
              FragmentAdddeviceDfuBinding,
              DfuComponent>>
      mvpvmBaseActivityMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              FirmwareUpdatePresenter,
              DfuView,
              FirmwareUpdateViewModel,
              FragmentAdddeviceDfuBinding,
              DfuComponent>>
      mvpvmBaseFragmentMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              FirmwareUpdatePresenter,
              DfuView,
              FirmwareUpdateViewModel,
              FragmentAdddeviceDfuBinding,
              DfuComponent>>
      mvpvmBaseDialogFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that an
   * AppComponent was set.
   */
  private DaggerDfuComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the nine delegating providers must exist before PresenterFactory.create
   * captures them, and presenterProvider must be assigned before any injector is created, or the
   * injectors would capture a null field.
   */
  private void initialize(final Builder builder) {

    this.routerManagerProvider = new ScreenRouterManagerFactory(builder.component);

    this.dataRepositoryProvider = new DataRepositoryFactory(builder.component);

    this.rxSchedulersProvider = new RxSchedulersFactory(builder.component);

    this.switchmateStateProvider = new SwitchmateStateFactory(builder.component);

    this.contextProvider = new ContextFactory(builder.component);

    this.bluetoothScannerProvider = new BluetoothScannerFactory(builder.component);

    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.component);

    this.prefsManagerProvider = new PrefsManagerFactory(builder.component);

    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.component);

    // The presenter receives a no-op members injector, a view model from
    // FirmwareUpdateViewModelFactory.getInstance() and all nine providers; DoubleCheck.provider
    // defers building it until the first get().
    this.presenterProvider =
        DoubleCheck.provider(
            PresenterFactory.create(
                MembersInjectors.<FirmwareUpdatePresenter>noOp(),
                FirmwareUpdateViewModelFactory.getInstance(),
                dataRepositoryProvider,
                routerManagerProvider,
                rxSchedulersProvider,
                switchmateStateProvider,
                contextProvider,
                bluetoothScannerProvider,
                bluetoothAdapterProvider,
                prefsManagerProvider,
                resourcesProviderProvider));

    // The activity injector takes the router first and the presenter second; the dialog injectors
    // below take them in the opposite order, each matching its own create signature.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);

    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);

    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);

    this.mvpvmBaseActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            routerManagerProvider, presenterProvider);

    this.mvpvmBaseFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);

    this.mvpvmBaseDialogFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, routerManagerProvider);
  }

  /**
   * The overload is chosen at compile time from the target's static type, so a fragment typed as
   * the mvp BaseFragment goes to the fragment overload, while one typed as the mvpvm BaseFragment
   * goes to the later one.
   */
  @Override
  public void inject(
      BaseActivity<FirmwareUpdatePresenter, DfuView, DfuComponent> activityMvpView) {
    baseActivityMembersInjector.injectMembers(activityMvpView);
  }

  @Override
  public void inject(BaseFragment<FirmwareUpdatePresenter, DfuView, DfuComponent> fragmentMvpView) {
    baseFragmentMembersInjector.injectMembers(fragmentMvpView);
  }

  @Override
  public void inject(
      BaseDialogFragment<FirmwareUpdatePresenter, DfuView, DfuComponent> dialogFragmentMvpView) {
    baseDialogFragmentMembersInjector.injectMembers(dialogFragmentMvpView);
  }

  /**
   * Returns the memoized presenter: the first call creates it, and later calls return the same
   * object.
   */
  @Override
  public FirmwareUpdatePresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              FirmwareUpdatePresenter,
              DfuView,
              FirmwareUpdateViewModel,
              FragmentAdddeviceDfuBinding,
              DfuComponent>
          activityMvpView) {
    // Same delegation for the mvpvm activity base; its injector was built with the router and
    // presenter providers.
    mvpvmBaseActivityMembersInjector.injectMembers(activityMvpView);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              FirmwareUpdatePresenter,
              DfuView,
              FirmwareUpdateViewModel,
              FragmentAdddeviceDfuBinding,
              DfuComponent>
          fragmentMvpView) {
    mvpvmBaseFragmentMembersInjector.injectMembers(fragmentMvpView);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              FirmwareUpdatePresenter,
              DfuView,
              FirmwareUpdateViewModel,
              FragmentAdddeviceDfuBinding,
              DfuComponent>
          dialogFragmentMvpView) {
    // Dialog fragments receive both the presenter and the router, in this injector's own argument
    // order.
    mvpvmBaseDialogFragmentMembersInjector.injectMembers(dialogFragmentMvpView);
  }

  /**
   * appComponent() must be called before build(); otherwise build() fails.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public DfuComponent build() {
      // Fails fast with an IllegalStateException naming AppComponent, instead of letting a null
      // AppComponent reach the delegating providers and fail later on their first get().
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDfuComponent(this);
    }

    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * A null argument is rejected here with a NullPointerException, so the null check in build()
     * only trips when this method was never called.
     */
    public Builder appComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * All nine nested providers follow this pattern: they keep the AppComponent, and on each get()
   * they call its accessor and turn a null result into a NullPointerException carrying the message
   * below, because these accessors are treated as non-nullable.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(
          component.screenRouterManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    DataRepositoryFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(
          component.switchmateRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          component.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SwitchmateStateFactory implements Provider<SwitchmateState> {
    private final AppComponent component;

    SwitchmateStateFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateState get() {
      return Preconditions.checkNotNull(
          component.switchmateState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextFactory implements Provider<Context> {
    private final AppComponent component;

    ContextFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          component.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BluetoothScannerFactory implements Provider<BluetoothScanner> {
    private final AppComponent component;

    BluetoothScannerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothScanner get() {
      return Preconditions.checkNotNull(
          component.bluetoothScanner(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
