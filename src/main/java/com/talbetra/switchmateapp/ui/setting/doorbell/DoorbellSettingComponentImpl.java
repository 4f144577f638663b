package com.talbetra.switchmateapp.ui.setting.doorbell;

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
import com.talbetra.switchmateapp.binding.SettingBinding2;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import d.a.a_2;

/**
 * Wires the doorbell settings screen. Each dependency taken from AppComponent gets its own
 * provider, and one presenter provider feeds all six injectors, one for each base screen type.
 */
public final class DoorbellSettingComponentImpl implements DoorbellSettingComponent {
  private c.b_2<BaseActivity<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent>> baseActivityInjector;

  private c.b_2<BaseDialogFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent>> baseDialogFragmentInjector;

  private c.b_2<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DoorbellSettingPresenter, 
      DoorbellSettingView, DoorbellSettingViewModel, SettingBinding2, DoorbellSettingComponent>> 
      mvpvmDialogFragmentInjector;

  private c.b_2<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DoorbellSettingPresenter, 
      DoorbellSettingView, DoorbellSettingViewModel, SettingBinding2, DoorbellSettingComponent>> 
      mvpvmFragmentInjector;

  private c.b_2<BaseFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent>> baseFragmentInjector;

  private c.b_2<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DoorbellSettingPresenter, 
      DoorbellSettingView, DoorbellSettingViewModel, SettingBinding2, DoorbellSettingComponent>> 
      mvpvmActivityInjector;

  private a_2<DoorbellSettingPresenter> presenterProvider;

  private a_2<ScreenRouterManager> routerProvider;

  private a_2<DoorbellSettingViewModel> viewModelProvider;

  private a_2<SwitchmateRepository> serviceProvider;

  private a_2<RxSchedulers> schedulersProvider;

  private a_2<BluetoothAdapter> bluetoothAdapterProvider;

  private a_2<PrefsManager> prefsManagerProvider;

  private a_2<ResourcesProvider> resourcesProviderProvider;

  /**
   * All providers and injectors are built once here; the builder is not read again after this.
   */
  private DoorbellSettingComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters: the seven dependency providers must be assigned before presenterProvider, which
   * takes them, and the injectors must come after it, because a field not yet assigned would be
   * passed as null.
   */
  private void initialize(final Builder builder) {
    this.routerProvider = new ScreenRouterManagerFactory(builder.appComponent);
    this.viewModelProvider = DoorbellSettingViewModel_Factory.create(c.c.c_2.a());
    this.serviceProvider = new ServiceFactory(builder.appComponent);
    this.schedulersProvider = new RxSchedulersFactory(builder.appComponent);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.appComponent);
    this.prefsManagerProvider = new PrefsManagerFactory(builder.appComponent);
    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.appComponent);
    // The presenter receives the view model, router, repository, schedulers, Bluetooth adapter,
    // prefs and resources, in that constructor order.
    this.presenterProvider = c.c.a_2.a(DoorbellSettingPresenter_Factory.create(c.c.c_2.a(), viewModelProvider, routerProvider, serviceProvider, schedulersProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider));
    // Activity and dialog injectors get both router and presenter, while fragment injectors get
    // only the presenter.
    this.baseActivityInjector = BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
    this.mvpvmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
    this.mvpvmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.mvpvmDialogFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
  }

  @Override
  public void inject(BaseActivity<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent> activity) {
    baseActivityInjector.injectMembers(activity);
  }

  /**
   * Returns whatever presenterProvider yields; the view model and router come from the same
   * providers the injectors use.
   */
  @Override
  public DoorbellSettingPresenter p() {
    return presenterProvider.get();
  }

  @Override
  public void inject(BaseDialogFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent> fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingViewModel, SettingBinding2, DoorbellSettingComponent> fragment) {
    mvpvmDialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingViewModel, SettingBinding2, DoorbellSettingComponent> fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingViewModel, SettingBinding2, DoorbellSettingComponent> activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  /**
   * appComponent is the only required input; module() takes a ContextModule but never stores it.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public DoorbellSettingComponent build() {
      // Building without appComponent fails with an IllegalStateException naming AppComponent, so
      // the component is never created half-wired.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DoorbellSettingComponentImpl(this);
    }

    @Deprecated
    public Builder module(ContextModule module) {
      c.c.d_2.a(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      c.c.d_2.a(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  /**
   * The six provider classes below ask AppComponent on every get() and keep nothing between calls.
   */
  private static class ScreenRouterManagerFactory implements a_2<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = appComponent.screenRouterManager();
      c.c.d_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ServiceFactory implements a_2<SwitchmateRepository> {
    private final AppComponent appComponent;

    ServiceFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = appComponent.repository();
      c.c.d_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class RxSchedulersFactory implements a_2<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = appComponent.rxSchedulers();
      c.c.d_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class BluetoothAdapterFactory implements a_2<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter provided = appComponent.bluetoothAdapter();
      c.c.d_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class PrefsManagerFactory implements a_2<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provided = appComponent.prefsManager();
      c.c.d_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ResourcesProviderFactory implements a_2<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = appComponent.resourcesProvider();
      c.c.d_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
