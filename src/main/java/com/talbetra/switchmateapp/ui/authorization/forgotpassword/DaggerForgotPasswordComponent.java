/*
 * Builds the forgot-password screen's object graph on top of an AppComponent. Six small Provider
 * adapters fetch each shared dependency from the AppComponent when asked. A presenter factory
 * combines them, and member injectors made from the same providers fill the router and presenter
 * into any of the six screen base types. Instances come only from Builder, which refuses to build
 * without an AppComponent. No provider here is scoped or cached, so each presenter() call
 * constructs a new presenter with a new view model.
 */
package com.talbetra.switchmateapp.ui.authorization.forgotpassword;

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
import com.talbetra.switchmateapp.binding.FragmentAuthorizationForgotPasswordBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgotPasswordComponent implements ForgotPasswordComponent {
  /**
   * Each of the six dependency providers below asks the AppComponent again on every get(); none
   * keeps the value it returns.
   */
  private Provider<ScreenRouterManager> routerProvider;

  private Provider<SwitchmateRepository> dataRepositoryProvider;

  private Provider<RxSchedulers> schedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * Unscoped factory: each get() runs the presenter constructor again with freshly resolved
   * dependencies.
   */
  private Provider<ForgotPasswordPresenterImpl> presenterProvider;

  /**
   * The three classic-MVP injectors and the three MVP-VM injectors below are built from the same
   * router and presenter providers, so either base-class family can host this screen.
   */
  private MembersInjector<BaseActivity<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordComponent>> baseActivityInjector;

  private MembersInjector<BaseFragment<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordComponent>> baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordComponent>> baseDialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordViewModel, FragmentAuthorizationForgotPasswordBinding, ForgotPasswordComponent>> mvpVmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordViewModel, FragmentAuthorizationForgotPasswordBinding, ForgotPasswordComponent>> mvpVmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordViewModel, FragmentAuthorizationForgotPasswordBinding, ForgotPasswordComponent>> mvpVmDialogFragmentInjector;

  /**
   * Reachable only through Builder.build(), which has already checked the AppComponent, so
   * initialize never starts with a null appComponent.
   */
  private DaggerForgotPasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the provider fields must be assigned before presenterProvider is created, and
   * presenterProvider before the injectors, because each create() call captures the field values
   * at that moment; reordering would hand nulls to the factories.
   */
  private void initialize(final Builder builder) {
    this.routerProvider = new ScreenRouterManagerFactory(builder.appComponent);
    this.dataRepositoryProvider = new DataRepositoryFactory(builder.appComponent);
    this.schedulersProvider = new RxSchedulersFactory(builder.appComponent);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.appComponent);
    this.prefsProvider = new PrefsManagerFactory(builder.appComponent);
    this.resourcesProvider = new ResourcesProviderFactory(builder.appComponent);
    // The no-op members injector is used because the presenter receives everything through its
    // constructor. The view-model factory is a shared instance that still returns a new view model
    // per call.
    this.presenterProvider = ForgotPasswordPresenter_Factory.create(
        MembersInjectors.noOp(),
        ForgotPasswordViewModel_Factory.create(),
        dataRepositoryProvider,
        schedulersProvider,
        routerProvider,
        bluetoothAdapterProvider,
        prefsProvider,
        resourcesProvider);
    // Activity and dialog injectors take both router and presenter, in the argument order each
    // create() expects; the fragment injectors take only the presenter.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
    this.mvpVmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            routerProvider, presenterProvider);
    this.mvpVmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.mvpVmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, routerProvider);
  }

  /**
   * Each inject overload only forwards to the injector built for that base type; the overload
   * chosen depends on the static type of the argument.
   */
  @Override
  public void inject(BaseActivity<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordComponent> item) {
    baseActivityInjector.injectMembers(item);
  }

  @Override
  public void inject(BaseFragment<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordComponent> item) {
    baseFragmentInjector.injectMembers(item);
  }

  @Override
  public void inject(BaseDialogFragment<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordComponent> item) {
    baseDialogFragmentInjector.injectMembers(item);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordViewModel, FragmentAuthorizationForgotPasswordBinding, ForgotPasswordComponent> item) {
    mvpVmActivityInjector.injectMembers(item);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordViewModel, FragmentAuthorizationForgotPasswordBinding, ForgotPasswordComponent> item) {
    mvpVmFragmentInjector.injectMembers(item);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordViewModel, FragmentAuthorizationForgotPasswordBinding, ForgotPasswordComponent> item) {
    mvpVmDialogFragmentInjector.injectMembers(item);
  }

  /**
   * Not cached: two calls return two distinct presenters, each with its own view model.
   */
  @Override
  public ForgotPasswordPresenterImpl presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when appComponent(...) was never called, instead of
     * failing later inside a provider.
     */
    public ForgotPasswordComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgotPasswordComponent(this);
    }

    /**
     * @deprecated The module instance is not used by the component. This method is a no-op.
     */
    @Deprecated
    public Builder viewContextModule(ContextModule contextModule) {
      // Rejects null even though the module is then discarded, so callers must still pass a real
      // ContextModule.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws immediately here, so build() only sees either an unset field or a
      // non-null component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter defers to the AppComponent at get() time rather than at construction. It turns a
   * null return into a NullPointerException carrying the given message. The remaining five
   * adapters follow the same pattern.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      return Preconditions.checkNotNull(appComponent.bluetoothAdapter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    DataRepositoryFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(appComponent.switchmateRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      return Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method");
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

  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(appComponent.screenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
