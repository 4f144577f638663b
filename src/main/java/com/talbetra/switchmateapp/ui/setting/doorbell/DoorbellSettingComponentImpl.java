/*
 * Builds the object graph for the doorbell settings screen from an AppComponent, which must be
 * given to the Builder before build(). initialize first creates one provider per dependency. Each
 * of those providers asks the AppComponent again on every get(). It then creates a presenter
 * provider wrapped by DoubleCheck, so each component instance makes one presenter. Last come the
 * member injectors that hand that presenter, and the router where needed, to whichever base screen
 * class calls inject. The view model provider is drawn from only by the presenter factory, so the
 * view model is created along with that single presenter.
 */
package com.talbetra.switchmateapp.ui.setting.doorbell;

import dagger.MembersInjector;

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
import com.talbetra.switchmateapp.binding.FragmentSettingsDoorbellBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class DoorbellSettingComponentImpl implements DoorbellSettingComponent {
  /**
   * The six injectors cover the mvp and mvpvm variants of activity, fragment and dialog fragment;
   * each inject overload below delegates to the matching one.
   */
  private MembersInjector<BaseActivity<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent>> baseActivityInjector;

  private MembersInjector<BaseDialogFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent>> baseDialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DoorbellSettingPresenter, 
      DoorbellSettingView, DoorbellSettingViewModel, FragmentSettingsDoorbellBinding, DoorbellSettingComponent>> 
      mvpvmDialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DoorbellSettingPresenter, 
      DoorbellSettingView, DoorbellSettingViewModel, FragmentSettingsDoorbellBinding, DoorbellSettingComponent>> 
      mvpvmFragmentInjector;

  private MembersInjector<BaseFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent>> baseFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DoorbellSettingPresenter, 
      DoorbellSettingView, DoorbellSettingViewModel, FragmentSettingsDoorbellBinding, DoorbellSettingComponent>> 
      mvpvmActivityInjector;

  /**
   * Held through DoubleCheck in initialize, so every get() after the first returns the same
   * presenter.
   */
  private Provider<DoorbellSettingPresenter> presenterProvider;

  /**
   * The router, repository, schedulers, Bluetooth adapter, prefs and resources providers are
   * unscoped: each get() calls the AppComponent accessor again.
   */
  private Provider<ScreenRouterManager> routerProvider;

  /**
   * Unscoped, so each get() constructs a new view model; only the presenter factory draws from it.
   */
  private Provider<DoorbellSettingViewModel> viewModelProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> schedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked that appComponent is
   * set.
   */
  private DoorbellSettingComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters here. The factory create calls capture the provider objects held in these fields
   * at call time. Every provider must therefore be assigned before the line that passes it on, or
   * a null would be captured and fail on get().
   */
  private void initialize(final Builder builder) {
    this.routerProvider = new ScreenRouterManagerFactory(builder.appComponent);
    // There are no members to inject, so a no-op injector is passed and the factory only calls the
    // view model's constructor.
    this.viewModelProvider = DoorbellSettingViewModel_Factory.create(dagger.internal.MembersInjectors.noOp());
    this.repositoryProvider = new ServiceFactory(builder.appComponent);
    this.schedulersProvider = new RxSchedulersFactory(builder.appComponent);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.appComponent);
    this.prefsManagerProvider = new PrefsManagerFactory(builder.appComponent);
    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.appComponent);
    // DoubleCheck keeps the first presenter built, so presenter() and all six injectors share one
    // instance for this component's lifetime.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(DoorbellSettingPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(), viewModelProvider, routerProvider, repositoryProvider, schedulersProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider));
    // The activity and dialog injectors take the router as well as the presenter, while the
    // fragment injectors take only the presenter; the argument order differs between the activity
    // and dialog factories.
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

  @Override
  public DoorbellSettingPresenter presenter() {
    // Returns the DoubleCheck-held instance; the first call builds it together with all its
    // dependencies.
    return presenterProvider.get();
  }

  @Override
  public void inject(BaseDialogFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent> fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingViewModel, FragmentSettingsDoorbellBinding, DoorbellSettingComponent> fragment) {
    mvpvmDialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingViewModel, FragmentSettingsDoorbellBinding, DoorbellSettingComponent> fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingViewModel, FragmentSettingsDoorbellBinding, DoorbellSettingComponent> activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with an IllegalStateException naming AppComponent if appComponent(...) was never
     * called; a ContextModule is not required.
     */
    public DoorbellSettingComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DoorbellSettingComponentImpl(this);
    }

    @Deprecated
    public Builder module(ContextModule module) {
      dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Required; a null argument is rejected by checkNotNull with a NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  /**
   * Each nested factory adapts one AppComponent accessor to a Provider. It calls the accessor on
   * every get() and turns a null result into a NullPointerException with the given message.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = appComponent.screenRouterManager();
      // A null from the accessor throws here rather than being passed into the presenter's
      // constructor.
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ServiceFactory implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    ServiceFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = appComponent.repository();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = appComponent.rxSchedulers();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter provided = appComponent.bluetoothAdapter();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provided = appComponent.prefsManager();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = appComponent.resourcesProvider();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
