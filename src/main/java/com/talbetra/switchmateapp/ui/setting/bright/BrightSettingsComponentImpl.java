/*
 * Builds the object graph for the brightness settings screen from an AppComponent handed to the
 * builder. initialize wires small adapters that pull shared services out of that AppComponent,
 * then uses them and a view model factory to construct the presenter. The presenter provider is
 * wrapped in DoubleCheck, so one component instance gives the same presenter to presenter() and to
 * every inject overload. Each inject overload passes its activity, fragment or dialog to a members
 * injector that sets the presenter and, for activities and dialogs, the router. build throws
 * unless withComponent was called first.
 */
package com.talbetra.switchmateapp.ui.setting.bright;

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

public final class BrightSettingsComponentImpl implements BrightSettingsComponent {
  private Provider<ScreenRouterManager> routerManagerProvider;

  /**
   * Not cached: each get creates a new BrightSettingsViewModel, but since the presenter is built
   * only once per component, the presenter ends up with exactly one view model.
   */
  private Provider<BrightSettingsViewModel> viewModelProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> schedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Holds the DoubleCheck-wrapped presenter factory; the first get builds the presenter and later
   * gets return that same instance.
   */
  private Provider<BrightSettingsPresenterImpl> presenterProvider;

  /**
   * Six injectors, one for each base class the screen can be hosted in: activity, fragment and
   * dialog fragment, in both the mvp and mvpvm packages.
   */
  private MembersInjector<BaseActivity<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsComponent>> baseActivityInjector;

  private MembersInjector<BaseFragment<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsComponent>> baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsComponent>> baseDialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsViewModel, FragmentSettingsLightBinding, BrightSettingsComponent>> mvpvmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsViewModel, FragmentSettingsLightBinding, BrightSettingsComponent>> mvpvmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsViewModel, FragmentSettingsLightBinding, BrightSettingsComponent>> mvpvmDialogFragmentInjector;

  /**
   * Private, so the only way in is build(), which has already checked that the AppComponent is
   * set.
   */
  private BrightSettingsComponentImpl(BrightSettingsComponentBuilder builder) {
    initialize(builder);
  }

  public static BrightSettingsComponentBuilder builder() {
    return new BrightSettingsComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BrightSettingsComponentBuilder builder) {
    // The adapters must be assigned before presenterProvider below, because the presenter factory
    // captures these field values when it is created; a field still null at that point would cause
    // a NullPointerException on the first presenter get.
    this.routerManagerProvider = new ScreenRouterManagerFactory(builder.component);
    // The noOp injector means the factory only calls the constructor and sets nothing further on
    // the view model.
    this.viewModelProvider =
        BrightSettingsViewModel_Factory.create(MembersInjectors.<BrightSettingsViewModel>noOp());
    this.repositoryProvider = new SwitchmateDependencyFactory(builder.component);
    this.schedulersProvider = new RxSchedulersFactory(builder.component);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.component);
    this.prefsManagerProvider = new PrefsManagerFactory(builder.component);
    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.component);
    // DoubleCheck memoizes the factory, which is what makes the presenter one per component rather
    // than one per injection.
    this.presenterProvider =
        DoubleCheck.provider(BrightSettingsPresenterImpl_Factory.create(MembersInjectors.<BrightSettingsPresenterImpl>noOp(), viewModelProvider, routerManagerProvider, repositoryProvider, schedulersProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider));
    // Injectors come after presenterProvider because they capture it; built earlier, they would
    // receive null.
    this.baseActivityInjector = BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);
    this.mvpvmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
    this.mvpvmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.mvpvmDialogFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);
  }

  @Override
  public void inject(BaseActivity<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsComponent> activity) {
    // Sets fields on the activity from routerManagerProvider and the cached presenter.
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsComponent> fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public BrightSettingsPresenterImpl presenter() {
    // The first call triggers construction, pulling every AppComponent dependency through its
    // adapter; any adapter that sees null throws from here.
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsViewModel, FragmentSettingsLightBinding, BrightSettingsComponent> activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsViewModel, FragmentSettingsLightBinding, BrightSettingsComponent> fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<BrightSettingsPresenterImpl, BrightSettingsView, BrightSettingsViewModel, FragmentSettingsLightBinding, BrightSettingsComponent> fragment) {
    mvpvmDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Collects the AppComponent that initialize reads; set it with withComponent before calling
   * build.
   */
  public static final class BrightSettingsComponentBuilder {
    private AppComponent component;

    private BrightSettingsComponentBuilder() {}

    @Deprecated
    public BrightSettingsComponentBuilder withAppModule(ContextModule contextModule) {
      // Throws NullPointerException on a null module; otherwise the module is not stored, and
      // build relies only on the AppComponent.
      Preconditions.checkNotNull(contextModule);
      // this is deprecated
      return this;
    }

    public BrightSettingsComponentBuilder withComponent(AppComponent component) {
      // checkNotNull throws on null, so a null component is rejected here rather than later in
      // build.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public BrightSettingsComponent build() {
      // Guards against build being called without withComponent; the message names the missing
      // type.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BrightSettingsComponentImpl(this);
    }
  }

  /**
   * Adapts one AppComponent accessor into a Provider; nothing is cached, so every get calls the
   * accessor again.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provider = component.screenRouterManager();
      // A null from the AppComponent is turned into an immediate NullPointerException, so the
      // presenter never receives a null dependency.
      if (provider == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provider;
    }
  }

  /**
   * Same adapter pattern, for the repository that the presenter receives.
   */
  private static class SwitchmateDependencyFactory implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    SwitchmateDependencyFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provider = component.switchmateRepository();
      if (provider == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provider;
    }
  }

  /**
   * Same adapter pattern, for the schedulers passed to the presenter.
   */
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provider = component.rxSchedulers();
      if (provider == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provider;
    }
  }

  /**
   * Same adapter pattern, for the BluetoothAdapter; a null from the AppComponent throws here
   * instead of reaching the presenter.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter provider = component.bluetoothAdapter();
      if (provider == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provider;
    }
  }

  /**
   * Same adapter pattern, for preferences access.
   */
  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent component;

    PrefsManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provider = component.prefsManager();
      if (provider == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provider;
    }
  }

  /**
   * Same adapter pattern, for the resources provider, which is the last presenter constructor
   * argument.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provider = component.resourcesProvider();
      if (provider == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provider;
    }
  }
}
