/*
 * Builds the dependency graph for the change-password screen with Dagger types. ComponentBuilder
 * must receive an AppComponent before build(). initialize then wraps six app-level services in
 * small providers that ask AppComponent on each get(), and feeds them, with a view model factory,
 * into a DoubleCheck-wrapped presenter factory. That presenter provider goes to six members
 * injectors. The inject overloads pass MVP and MVPVM activities, fragments and dialog fragments to
 * the matching injector, while presenter() reads the same cached instance.
 */
package com.talbetra.switchmateapp.ui.authorization.changepassword;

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
import com.talbetra.switchmateapp.binding.FragmentAuthorizationChangePasswordBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordComponentImpl implements ChangePasswordComponent {
  /**
   * Each app-level provider holds the AppComponent and calls it again on every get(). None of them
   * caches a value, so whether an instance is shared depends on AppComponent.
   */
  private Provider<ScreenRouterManager> routerProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> schedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * DoubleCheck-wrapped: the first get() builds the presenter and later calls return that
   * instance, guarded for calls from several threads.
   */
  private Provider<ChangePasswordPresenterImpl> presenterProvider;

  /**
   * Injectors for the MVP base classes; the three below serve the MVPVM base classes of the same
   * names.
   */
  private MembersInjector<BaseActivity<ChangePasswordPresenterImpl,
      ChangePasswordView,ChangePasswordComponent>> baseActivityInjector;

  private MembersInjector<BaseFragment<ChangePasswordPresenterImpl,
      ChangePasswordView,ChangePasswordComponent>> baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<ChangePasswordPresenterImpl,
      ChangePasswordView,ChangePasswordComponent>> baseDialogInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ChangePasswordPresenterImpl,
      ChangePasswordView,ChangePasswordViewModel,FragmentAuthorizationChangePasswordBinding,ChangePasswordComponent>> mvpvmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ChangePasswordPresenterImpl,
      ChangePasswordView,ChangePasswordViewModel,FragmentAuthorizationChangePasswordBinding,ChangePasswordComponent>> mvpvmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ChangePasswordPresenterImpl,
      ChangePasswordView,ChangePasswordViewModel,FragmentAuthorizationChangePasswordBinding,ChangePasswordComponent>> mvpvmDialogInjector;

  /**
   * Private so instances come only from ComponentBuilder.build(), which has already checked that
   * the AppComponent is set.
   */
  private ChangePasswordComponentImpl(ComponentBuilder builder) {
    initialize(builder);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Order matters here. The six app-level providers are assigned first because the presenter
   * factory captures them, and the injectors in turn capture presenterProvider; a field read
   * before its assignment would be passed on as null.
   */
  private void initialize(final ComponentBuilder builder) {
    this.routerProvider = new RouterManagerFactory(builder.appComponent);
    this.repositoryProvider = new RepositoryFactory(builder.appComponent);
    this.schedulersProvider = new RxSchedulersFactory(builder.appComponent);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.appComponent);
    this.prefsProvider = new PrefsManagerFactory(builder.appComponent);
    this.resourcesProvider = new ResourcesProviderFactory(builder.appComponent);
    // MembersInjectors.noOp() means the presenter gets everything through its constructor.
    // ChangePasswordViewModelFactory makes a new view model per get(), but DoubleCheck calls it
    // only once.
    this.presenterProvider = DoubleCheck.provider(ChangePasswordPresenterFactory.create(MembersInjectors.noOp(), ChangePasswordViewModelFactory.getInstance(), repositoryProvider, routerProvider, schedulersProvider, bluetoothAdapterProvider, prefsProvider, resourcesProvider));
    // Every injector receives presenterProvider, which is scoped to this component, so every
    // injection shares one presenter and one view model.
    this.baseActivityInjector = BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
    // The fragment injectors take only the presenter, while the activity and dialog injectors also
    // take the router; argument order follows each create method.
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
    this.mvpvmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
    this.mvpvmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.mvpvmDialogInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
  }

  /**
   * Passes the activity to the injector built from routerProvider and presenterProvider.
   */
  @Override
  public void inject(BaseActivity<ChangePasswordPresenterImpl,ChangePasswordView,ChangePasswordComponent> activity) {
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<ChangePasswordPresenterImpl,ChangePasswordView,ChangePasswordComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  /**
   * Each call returns the one presenter held by this component.
   */
  @Override
  public ChangePasswordPresenterImpl presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(BaseDialogFragment<ChangePasswordPresenterImpl,ChangePasswordView,ChangePasswordComponent> fragment) {
    baseDialogInjector.injectMembers(fragment);
  }

  /**
   * These fully qualified mvpvm classes are distinct types from the imported mvp ones, so each has
   * its own overload and injector.
   */
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ChangePasswordPresenterImpl,ChangePasswordView,ChangePasswordViewModel,FragmentAuthorizationChangePasswordBinding,ChangePasswordComponent> activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ChangePasswordPresenterImpl,ChangePasswordView,ChangePasswordViewModel,FragmentAuthorizationChangePasswordBinding,ChangePasswordComponent> fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ChangePasswordPresenterImpl,ChangePasswordView,ChangePasswordViewModel,FragmentAuthorizationChangePasswordBinding,ChangePasswordComponent> fragment) {
    mvpvmDialogInjector.injectMembers(fragment);
  }

  /**
   * Collects the AppComponent; build() fails fast with IllegalStateException if setAppComponent
   * was never called.
   */
  public static final class ComponentBuilder {
    private AppComponent appComponent;

    private ComponentBuilder() {
    }

    @Deprecated
    public ComponentBuilder setModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Rejects null straight away through Preconditions.checkNotNull, which throws
     * NullPointerException, so build() sees either nothing or a non-null component.
     */
    public ComponentBuilder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = (AppComponent) appComponent;
      return this;
    }

    /**
     * Each call makes a new component with its own cached presenter, so two builds yield two
     * presenters.
     */
    public ChangePasswordComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ChangePasswordComponentImpl(this);
    }
  }

  /**
   * Delegates to AppComponent.getScreenRouterManager() on every get(). A null result throws
   * NullPointerException with the given message instead of reaching the presenter.
   */
  private static class RouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    RouterManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(appComponent.getScreenRouterManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the repository and, below, for schedulers, the Bluetooth adapter, prefs and
   * resources: one AppComponent call per get(), followed by a null check.
   */
  private static class RepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    RepositoryFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(appComponent.repository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * If AppComponent returns a null adapter, get() throws here, so building the presenter fails
   * rather than storing null.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      return Preconditions.checkNotNull(appComponent.bluetoothAdapter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      return Preconditions.checkNotNull(appComponent.prefsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      return Preconditions.checkNotNull(appComponent.resourcesProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
