/*
 * Wires the Wi-Fi selection screen's object graph by hand. Dependencies that come from the
 * app-wide AppComponent are wrapped in small Provider adapters, which are fed into the presenter
 * factory. DoubleCheck wraps that factory so each component instance builds one
 * WifiConnectPresenter. Member injectors for every base screen type, and for the dialog fragment,
 * all share that one presenter provider. A Builder must receive both a ContextModule and an
 * AppComponent before build(), because initialize() reads both at construction time.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import dagger.internal.DoubleCheck;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.MembersInjector;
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
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectWifiBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.ContextModuleContextFactory;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import javax.inject.Provider;

/**
 * Each inject overload hands its target to the matching injector prepared in initialize();
 * presenter() returns the cached presenter.
 */
public final class SelectWifiComponentImpl implements SelectWifiComponent {
  private Provider<Context> contextProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  private Provider<SwitchmateRepository> switchmateRepositoryProvider;

  private Provider<SwitchmateState> switchmateStateProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  /**
   * Holds the DoubleCheck-wrapped factory, so every injector that reads it gets the same presenter
   * for the life of this component.
   */
  private Provider<WifiConnectPresenter> presenterProvider;

  /**
   * There is one injector per base class, MVP and MVP-VM variants alike; they differ only in which
   * of the presenter and router providers they take.
   */
  private MembersInjector<BaseActivity<WifiConnectPresenter, SelectWifiView, SelectWifiComponent>> activityInjector;

  private MembersInjector<BaseFragment<WifiConnectPresenter, SelectWifiView, SelectWifiComponent>> fragmentInjector;

  private MembersInjector<BaseDialogFragment<WifiConnectPresenter, SelectWifiView, SelectWifiComponent>> dialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<WifiConnectPresenter, SelectWifiView, SelectWifiViewModel, FragmentAdddeviceSelectWifiBinding, SelectWifiComponent>> mvpvmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<WifiConnectPresenter, SelectWifiView, SelectWifiViewModel, FragmentAdddeviceSelectWifiBinding, SelectWifiComponent>> mvpvmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<WifiConnectPresenter, SelectWifiView, SelectWifiViewModel, FragmentAdddeviceSelectWifiBinding, SelectWifiComponent>> mvpvmDialogFragmentInjector;

  /**
   * Left unscoped, so each get() builds a fresh WifiListAdapter; each dialog injection therefore
   * gets its own adapter.
   */
  private Provider<WifiListAdapter> adapterProvider;

  private MembersInjector<SelectWifiDialogFragment> dialogInjector;

  /**
   * Construction only happens through Builder.build(), which has already checked that both inputs
   * are present.
   */
  private SelectWifiComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Looks up the router on AppComponent on every get() and caches nothing, so whatever scope
   * AppComponent gives the object still applies.
   */
  private static class ScreenRouterManagerSupplier implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = component.screenRouterManager();
      // A null from the app component throws NullPointerException here, so a missing binding fails
      // at the point of injection instead of further down.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Gets the repository from the method called rootComponent on AppComponent.
   */
  private static class SwitchmateRepositorySupplier implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    SwitchmateRepositorySupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = component.rootComponent();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Like the other adapters in this class, it checks for null and delegates to AppComponent on
   * each call.
   */
  private static class SwitchmateStateSupplier implements Provider<SwitchmateState> {
    private final AppComponent component;

    SwitchmateStateSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateState get() {
      SwitchmateState provided = component.switchmateState();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class RxSchedulersSupplier implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = component.rxSchedulers();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class BluetoothAdapterSupplier implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter provided = component.bluetoothAdapter();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class PrefsManagerSupplier implements Provider<PrefsManager> {
    private final AppComponent component;

    PrefsManagerSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provided = component.prefsManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ResourcesProviderSupplier implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = component.resourcesProvider();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Order matters because each field refers to providers assigned above it: the app-level adapters
   * first, then the presenter, then the injectors that take the presenter and router.
   */
  private void initialize(final Builder builder) {
    // The Context comes from the ContextModule passed to the builder, not from AppComponent.
    this.contextProvider = ContextModuleContextFactory.create(builder.activityModule);
    this.resourcesProviderProvider = new ResourcesProviderSupplier(builder.component);
    this.switchmateRepositoryProvider = new SwitchmateRepositorySupplier(builder.component);
    this.switchmateStateProvider = new SwitchmateStateSupplier(builder.component);
    this.rxSchedulersProvider = new RxSchedulersSupplier(builder.component);
    this.screenRouterManagerProvider = new ScreenRouterManagerSupplier(builder.component);
    this.bluetoothAdapterProvider = new BluetoothAdapterSupplier(builder.component);
    this.prefsManagerProvider = new PrefsManagerSupplier(builder.component);
    // The presenter is scoped to this component
    this.presenterProvider = DoubleCheck.provider(SelectWifiPresenterFactory.create(MembersInjectors.<WifiConnectPresenter>noOp(), contextProvider, SelectWifiViewModelFactory.create(), switchmateRepositoryProvider, switchmateStateProvider, rxSchedulersProvider, screenRouterManagerProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider));
    // Activity injectors take the router first and the presenter second; the dialog-fragment
    // injectors use the reverse order.
    this.activityInjector = BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.dialogFragmentInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    this.mvpvmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.mvpvmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.mvpvmDialogFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    // The no-op members injector means the adapter is only constructed, and nothing further is
    // injected into it.
    this.adapterProvider = WifiListAdapterFactory.create(MembersInjectors.<WifiListAdapter>noOp());
    // The dialog injector gets the presenter, the router and an adapter, matching the three
    // members that SelectWifiDialogFragmentMembersInjector sets.
    this.dialogInjector = SelectWifiDialogFragmentMembersInjector.create(presenterProvider, screenRouterManagerProvider, adapterProvider);
  }

  @Override
  public void inject(BaseActivity<WifiConnectPresenter, SelectWifiView, SelectWifiComponent> object) {
    activityInjector.injectMembers(object);
  }

  @Override
  public void inject(BaseFragment<WifiConnectPresenter, SelectWifiView, SelectWifiComponent> object) {
    fragmentInjector.injectMembers(object);
  }

  @Override
  public void inject(BaseDialogFragment<WifiConnectPresenter, SelectWifiView, SelectWifiComponent> object) {
    dialogFragmentInjector.injectMembers(object);
  }

  /**
   * Returns the same presenter instance each time, created on first call if no injection has
   * happened yet.
   */
  @Override
  public WifiConnectPresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<WifiConnectPresenter, SelectWifiView, SelectWifiViewModel, FragmentAdddeviceSelectWifiBinding, SelectWifiComponent> object) {
    mvpvmActivityInjector.injectMembers(object);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<WifiConnectPresenter, SelectWifiView, SelectWifiViewModel, FragmentAdddeviceSelectWifiBinding, SelectWifiComponent> object) {
    mvpvmFragmentInjector.injectMembers(object);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<WifiConnectPresenter, SelectWifiView, SelectWifiViewModel, FragmentAdddeviceSelectWifiBinding, SelectWifiComponent> object) {
    mvpvmDialogFragmentInjector.injectMembers(object);
  }

  /**
   * Fills the dialog's presenter, router and adapter fields; the dialog's inject() override calls
   * this.
   */
  @Override
  public void injectDialog(SelectWifiDialogFragment object) {
    dialogInjector.injectMembers(object);
  }

  /**
   * Collects the two required inputs; neither setter accepts null.
   */
  public static final class Builder {
    private AppComponent component;

    private ContextModule activityModule;

    private Builder() {
    }

    /**
     * The module is checked before the component, so if both are missing the message names
     * ContextModule.
     */
    public SelectWifiComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SelectWifiComponentImpl(this);
    }

    public Builder setActivityModule(ContextModule activityModule) {
      // Passing null throws NullPointerException right away, so the checks in build() only catch
      // inputs that were never set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
