/*
 * Builds the object graph for the light settings screen: one presenter per component, plus
 * injectors that fill the screen's activity, fragment and dialog base classes. The builder takes
 * an AppComponent. initialize wraps each of six AppComponent getters in a small Provider class,
 * feeds them and a view-model factory into the presenter factory, and caches that factory with
 * DoubleCheck. Every inject overload and presenter() then draws on that one cached provider, so
 * all screens injected through the same component share one presenter and one view model. The
 * builder must receive an AppComponent before build, or build throws.
 */
package com.talbetra.switchmateapp.ui.setting.lightsettings;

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

public final class DaggerLightSettingsComponent implements LightSettingsUiComponent {
  /**
   * Shared by the presenter factory and by the injectors for both activity kinds and both
   * dialog-fragment kinds; each get asks the AppComponent again.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private MembersInjector<BaseActivity<LightSettingsPresenterImpl, LightSettingsView, LightSettingsUiComponent>>
      baseActivityMembersInjector;

  /**
   * Unscoped, so each get makes a new view model; only the cached presenter's first creation reads
   * it, which leaves one view model per component.
   */
  private Provider<LightSettingsViewModel> viewModelProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the presenter and every later get, from any
   * inject method or presenter(), returns that same instance.
   */
  private Provider<LightSettingsPresenterImpl> lightSettingsPresenterProvider;

  private MembersInjector<BaseFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsUiComponent>>
      baseFragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsUiComponent>>
      baseDialogFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<LightSettingsPresenterImpl, LightSettingsView, LightSettingsViewModel, FragmentSettingsLightBinding, LightSettingsUiComponent>>
      mvpvmActivityMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsViewModel, FragmentSettingsLightBinding, LightSettingsUiComponent>>
      mvpvmFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsViewModel, FragmentSettingsLightBinding, LightSettingsUiComponent>>
      mvpvmDialogFragmentMembersInjector;

  /**
   * Private so that instances come only from the builder, which has already checked that
   * appComponent is set.
   */
  private DaggerLightSettingsComponent(DaggerLightSettingsComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerLightSettingsComponentBuilder builder() {
    return new DaggerLightSettingsComponentBuilder();
  }

  /**
   * Order matters: each field is read when a later factory or injector is created, so a provider
   * used before its assignment would be captured as null. The six AppComponent wrappers and the
   * view-model factory come first, then the presenter, then the six injectors that take it.
   */
  private void initialize(final DaggerLightSettingsComponentBuilder builder) {
    this.screenRouterManagerProvider =
        new ScreenRouterManagerFactory(builder.appComponent);

    // MembersInjectors.noOp() adds no field injection after the view model's constructor runs.
    this.viewModelProvider = LightSettingsViewModel_Factory.create(MembersInjectors.noOp());
    this.repositoryProvider = new SwitchmateRepositoryFactory(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersFactory(builder.appComponent);

    this.bluetoothAdapterProvider =
        new BluetoothAdapterFactory(builder.appComponent);

    this.prefsManagerProvider = new PrefsManagerFactory(builder.appComponent);

    this.resourcesProvider = new ResourcesProviderFactory(builder.appComponent);

    // The presenter factory receives providers, not values, so nothing is fetched from the
    // AppComponent until the presenter is first requested.
    this.lightSettingsPresenterProvider =
        DoubleCheck.provider(
            LightSettingsPresenter_Factory.create(
                MembersInjectors.noOp(),
                viewModelProvider,
                screenRouterManagerProvider,
                repositoryProvider,
                rxSchedulersProvider,
                bluetoothAdapterProvider,
                prefsManagerProvider,
                resourcesProvider));

    // Activities get both the router and the presenter, whereas fragments get only the presenter;
    // the dialog injectors take the same two providers in the opposite argument order.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            screenRouterManagerProvider,
            lightSettingsPresenterProvider);

    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            lightSettingsPresenterProvider);

    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(
            lightSettingsPresenterProvider,
            screenRouterManagerProvider);

    // The mvpvm base classes are distinct types from the mvp ones with the same simple names, so
    // each needs its own injector even though the providers are the same.
    this.mvpvmActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider,
            lightSettingsPresenterProvider);

    this.mvpvmFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            lightSettingsPresenterProvider);

    this.mvpvmDialogFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            lightSettingsPresenterProvider,
            screenRouterManagerProvider);
  }

  /**
   * Each inject overload hands the screen to its matching injector, and that injector decides
   * which members get set.
   */
  @Override
  public void inject(BaseActivity<LightSettingsPresenterImpl, LightSettingsView, LightSettingsUiComponent> baseActivityBase) {
    baseActivityMembersInjector.injectMembers(baseActivityBase);
  }

  @Override
  public void inject(BaseFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsUiComponent> baseFragmentBase) {
    baseFragmentMembersInjector.injectMembers(baseFragmentBase);
  }

  @Override
  public void inject(BaseDialogFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsUiComponent> baseDialogFragmentBase) {
    baseDialogFragmentMembersInjector.injectMembers(baseDialogFragmentBase);
  }

  /**
   * Returns the cached presenter, creating it and its view model on the first call.
   */
  @Override
  public LightSettingsPresenterImpl presenter() {
    return lightSettingsPresenterProvider.get();
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<LightSettingsPresenterImpl, LightSettingsView, LightSettingsViewModel, FragmentSettingsLightBinding, LightSettingsUiComponent> baseActivityBase) {
    mvpvmActivityMembersInjector.injectMembers(baseActivityBase);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsViewModel, FragmentSettingsLightBinding, LightSettingsUiComponent> baseFragmentBase) {
    mvpvmFragmentMembersInjector.injectMembers(baseFragmentBase);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<LightSettingsPresenterImpl, LightSettingsView, LightSettingsViewModel, FragmentSettingsLightBinding, LightSettingsUiComponent> baseDialogFragmentBase) {
    mvpvmDialogFragmentMembersInjector.injectMembers(baseDialogFragmentBase);
  }

  /**
   * Collects the AppComponent the component depends on; the setters may be called in any order,
   * but appComponent must have been set before build.
   */
  public static final class DaggerLightSettingsComponentBuilder {
    private AppComponent appComponent;

    private DaggerLightSettingsComponentBuilder() {
    }

    public LightSettingsUiComponent build() {
      // Failing here, rather than later in a provider, reports a missing AppComponent at the
      // moment the component is built.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLightSettingsComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public DaggerLightSettingsComponentBuilder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public DaggerLightSettingsComponentBuilder appComponent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException, so build's null check only catches the
      // case where this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these six classes adapts one AppComponent getter to Provider. None caches, so every
   * get calls the getter again and throws NullPointerException with a fixed message if the getter
   * returns null.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(appComponent.getScreenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SwitchmateRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    SwitchmateRepositoryFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(appComponent.getSwitchmateRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      return Preconditions.checkNotNull(appComponent.getBluetoothAdapter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      return Preconditions.checkNotNull(appComponent.getPrefsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      return Preconditions.checkNotNull(appComponent.resourcesProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
