/*
 * Builds the object graph for the device-edit screen from an AppComponent. Each app-level
 * dependency is fetched through a small Provider that calls the matching AppComponent accessor and
 * rejects null. initialize() feeds these into one cached HubsPresenter provider, then into member
 * injectors for six base screen classes and for DeviceEditFragment, and all of them share that
 * presenter provider. The Builder must receive an AppComponent before build(), and the constructor
 * runs initialize() once. Within one component instance the presenter is built once and reused,
 * while each fragment injection gets a newly built adapter.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import android.content.Context;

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
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.FragmentHomeDevicesEditBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class DaggerDeviceEditComponent implements DeviceEditComponent {
  private Provider<ScreenRouterManager> routerProvider;
  
  private Provider<Context> contextProvider;
  
  /**
   * Not cached: each get() builds a new DeviceEditViewModel, but only presenterProvider calls it,
   * and only when it constructs the presenter.
   */
  private Provider<DeviceEditViewModel> viewModelProvider;
  
  private Provider<SwitchmateRepository> repositoryProvider;
  
  private Provider<RxSchedulers> schedulersProvider;
  
  private Provider<PrefsManager> prefsProvider;
  
  private Provider<HubPairingApi> hubPairingApiProvider;
  
  private Provider<ResourcesProvider> resourcesProvider;
  
  /**
   * Wrapped in DoubleCheck, so the first get() constructs HubsPresenter and later calls return
   * that same instance; every injector and presenter() read this one provider, so they share the
   * presenter.
   */
  private Provider<HubsPresenter> presenterProvider;
  
  /**
   * Member injectors for the base screen classes; the activity and dialog variants also receive
   * the router provider, while the fragment variants take only the presenter.
   */
  private MembersInjector<BaseActivity<HubsPresenter, DeviceEditView, DeviceEditComponent>> stdActivityInjector;
  
  private MembersInjector<BaseFragment<HubsPresenter, DeviceEditView, DeviceEditComponent>> stdFragmentInjector;
  
  private MembersInjector<BaseDialogFragment<HubsPresenter, DeviceEditView, DeviceEditComponent>> stdDialogInjector;
  
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<HubsPresenter, DeviceEditView, DeviceEditViewModel, FragmentHomeDevicesEditBinding, DeviceEditComponent>> mvpvmActivityInjector;
  
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<HubsPresenter, DeviceEditView, DeviceEditViewModel, FragmentHomeDevicesEditBinding, DeviceEditComponent>> mvpvmFragmentInjector;
  
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<HubsPresenter, DeviceEditView, DeviceEditViewModel, FragmentHomeDevicesEditBinding, DeviceEditComponent>> mvpvmDialogInjector;
  
  /**
   * Not cached: each DeviceEditFragment injection calls get() and receives its own adapter.
   */
  private Provider<DeviceEditAdapter> adapterProvider;
  
  private MembersInjector<DeviceEditFragment> deviceEditFragmentMembersInjector;
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Order matters: the shown factories store the provider references they are given, so each
   * provider must be assigned before it is passed on; presenterProvider comes after its eight
   * inputs and the injectors come after presenterProvider, otherwise a captured null would only
   * fail later at get().
   */
  private void initialize(Builder builder) {
    this.routerProvider = new RouterManagerFactory(builder.appComponent);
    this.contextProvider = new ContextFactory(builder.appComponent);
    // The no-op injector means get() only runs the view model constructor.
    this.viewModelProvider = DeviceEditViewModelFactory.create(MembersInjectors.noOp());
    this.repositoryProvider = new RepositoryFactory(builder.appComponent);
    this.schedulersProvider = new RxSchedulersFactory(builder.appComponent);
    this.prefsProvider = new PrefsManagerFactory(builder.appComponent);
    // DeviceStoreFactory supplies the HubPairingApi from appComponent.hubPairingApi().
    this.hubPairingApiProvider = new DeviceStoreFactory(builder.appComponent);
    this.resourcesProvider = new ResourcesProviderFactory(builder.appComponent);
    // Argument order must match DeviceEditPresenterFactory.create: context, view model,
    // repository, schedulers, router, prefs, pairing API, resources.
    this.presenterProvider = DoubleCheck.provider(DeviceEditPresenterFactory.create(MembersInjectors.noOp(), this.contextProvider, this.viewModelProvider, this.repositoryProvider, this.schedulersProvider, this.routerProvider, this.prefsProvider, this.hubPairingApiProvider, this.resourcesProvider));
    this.stdActivityInjector = BaseActivity_MembersInjector.create(this.routerProvider, this.presenterProvider);
    this.stdFragmentInjector = BaseFragment_MembersInjector.create(this.presenterProvider);
    this
      .stdDialogInjector = BaseDialogFragment_MembersInjector.create(this.presenterProvider, this.routerProvider);
    this
      .mvpvmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(this.routerProvider, this.presenterProvider);
    this
      .mvpvmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(this.presenterProvider);
    this
      .mvpvmDialogInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(this.presenterProvider, this.routerProvider);
    this.adapterProvider = DeviceEditAdapterFactory.create(MembersInjectors.noOp());
    // Combines the shared presenter provider with the uncached adapter provider for the fragment's
    // own fields.
    this
      .deviceEditFragmentMembersInjector = DeviceEditFragment_MembersInjector.create(this.presenterProvider, this.adapterProvider);
  }
  
  @Override
  public void inject(BaseActivity<HubsPresenter, DeviceEditView, DeviceEditComponent> activity) {
    this.stdActivityInjector.injectMembers(activity);
  }
  
  @Override
  public void inject(BaseDialogFragment<HubsPresenter, DeviceEditView, DeviceEditComponent> fragment) {
    this.stdDialogInjector.injectMembers(fragment);
  }
  
  @Override
  public void inject(BaseFragment<HubsPresenter, DeviceEditView, DeviceEditComponent> fragment) {
    this.stdFragmentInjector.injectMembers(fragment);
  }
  
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<HubsPresenter, DeviceEditView, DeviceEditViewModel, FragmentHomeDevicesEditBinding, DeviceEditComponent> activity) {
    this.mvpvmActivityInjector.injectMembers(activity);
  }
  
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<HubsPresenter, DeviceEditView, DeviceEditViewModel, FragmentHomeDevicesEditBinding, DeviceEditComponent> fragment) {
    this.mvpvmDialogInjector.injectMembers(fragment);
  }
  
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<HubsPresenter, DeviceEditView, DeviceEditViewModel, FragmentHomeDevicesEditBinding, DeviceEditComponent> fragment) {
    this.mvpvmFragmentInjector.injectMembers(fragment);
  }
  
  /**
   * Used by DeviceEditFragment.inject() to fill both its presenter and its adapter field.
   */
  @Override
  public void injectEditFragment(DeviceEditFragment fragment) {
    this.deviceEditFragmentMembersInjector.injectMembers(fragment);
  }
  
  /**
   * The first call triggers presenter construction, resolving all eight dependencies; later calls
   * return the cached instance.
   */
  @Override
  public HubsPresenter presenter() {
    return this.presenterProvider.get();
  }
  
  /**
   * Private: instances come only from Builder.build(), after it has checked that an AppComponent
   * is present.
   */
  private DaggerDeviceEditComponent(Builder builder) {
    initialize(builder);
  }
  
  /**
   * Each get() asks the AppComponent again instead of keeping the value; a null result makes
   * checkNotNull throw NullPointerException with the given message. The other nested providers
   * follow the same pattern.
   */
  private static class ContextFactory implements Provider<Context> {
    private final AppComponent appComponent;
    
    ContextFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public Context get() {
      Context context = this.appComponent.context();
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }
  
  private static class DeviceStoreFactory implements Provider<HubPairingApi> {
    private final AppComponent appComponent;
    
    DeviceStoreFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public HubPairingApi get() {
      HubPairingApi hubPairingApi = this.appComponent.hubPairingApi();
      Preconditions.checkNotNull(hubPairingApi, "Cannot return null from a non-@Nullable component method");
      return hubPairingApi;
    }
  }
  
  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent appComponent;
    
    PrefsManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public PrefsManager get() {
      PrefsManager prefsManager = this.appComponent.prefsManager();
      Preconditions.checkNotNull(prefsManager, "Cannot return null from a non-@Nullable component method");
      return prefsManager;
    }
  }
  
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;
    
    ResourcesProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public ResourcesProvider get() {
      ResourcesProvider resourcesProvider = this.appComponent.resourcesProvider();
      Preconditions.checkNotNull(resourcesProvider, "Cannot return null from a non-@Nullable component method");
      return resourcesProvider;
    }
  }
  
  private static class RouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;
    
    RouterManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager screenRouterManager = this.appComponent.screenRouterManager();
      Preconditions.checkNotNull(screenRouterManager, "Cannot return null from a non-@Nullable component method");
      return screenRouterManager;
    }
  }
  
  private static class RepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;
    
    RepositoryFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository switchmateRepository = this.appComponent.switchmateRepository();
      Preconditions.checkNotNull(switchmateRepository, "Cannot return null from a non-@Nullable component method");
      return switchmateRepository;
    }
  }
  
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent appComponent;
    
    RxSchedulersFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public RxSchedulers get() {
      RxSchedulers rxSchedulers = this.appComponent.rxSchedulers();
      Preconditions.checkNotNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
      return rxSchedulers;
    }
  }
  
  public static final class Builder {
    private AppComponent appComponent;
    
    /**
     * Throws NullPointerException for a null module and otherwise returns the builder unchanged;
     * build() depends only on the AppComponent.
     */
    @Deprecated
    public Builder setContextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }
    
    /**
     * Throws IllegalStateException naming AppComponent when setAppComponent was never called.
     */
    public DeviceEditComponent build() {
      if (this.appComponent == null)
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set"); 
      return new DaggerDeviceEditComponent(this);
    }
    
    /**
     * Rejects null at once rather than at build(); calling it again replaces the earlier
     * component.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
    
    private Builder() {}
  }
}
