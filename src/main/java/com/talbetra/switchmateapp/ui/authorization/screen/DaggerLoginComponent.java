/*
 * Builds the login screen's dependency graph from an AppComponent and injects the login
 * activities, fragments and dialog fragments. The Builder must receive an AppComponent before
 * build(). initialize then wraps each AppComponent accessor in a small Provider class and feeds
 * those providers into LoginPresenterFactory. The resulting presenter provider goes to six members
 * injectors, one for each MVP and MVP-VM base class. Every inject overload delegates to its
 * matching injector, and presenter() reads the same presenter provider, so all of them share one
 * presenter per component instance.
 */
package com.talbetra.switchmateapp.ui.authorization.screen;

import android.bluetooth.BluetoothAdapter;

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
import com.talbetra.switchmateapp.binding.FragmentAuthorizationLoginBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * The provider fields down to resourcesProviderProvider hold no value of their own: each get()
   * asks the AppComponent again. presenterProvider below is the only one that caches.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * The cache is per component instance, so a second DaggerLoginComponent built from the same
   * AppComponent gets a different presenter and a different LoginViewModel.
   */
  private Provider<LoginPresenter> presenterProvider;

  /**
   * These three injectors target the MVP base classes. The three below target the mvpvm classes of
   * the same names, which also carry the view model and binding types.
   */
  private MembersInjector<BaseActivity<LoginPresenter, LoginView, LoginComponent>> baseActivityMembersInjector;

  private MembersInjector<BaseFragment<LoginPresenter, LoginView, LoginComponent>> baseFragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<LoginPresenter, LoginView, LoginComponent>> baseDialogFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<LoginPresenter, LoginView, LoginViewModel, FragmentAuthorizationLoginBinding, LoginComponent>> mvpVmBaseActivityMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<LoginPresenter, LoginView, LoginViewModel, FragmentAuthorizationLoginBinding, LoginComponent>> mvpVmBaseFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<LoginPresenter, LoginView, LoginViewModel, FragmentAuthorizationLoginBinding, LoginComponent>> mvpVmBaseDialogFragmentMembersInjector;

  /**
   * Only Builder.build calls this, and only after it has checked that the AppComponent is set.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These six assignments must come before presenterProvider is built, because
    // LoginPresenterFactory stores the provider references it receives; building it earlier would
    // hand it null fields.
    this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.component);
    this.repositoryProvider = new VelravikRepositoryFactory(builder.component);
    this.rxSchedulersProvider = new RxSchedulersFactory(builder.component);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.component);
    this.prefsManagerProvider = new PrefsManagerFactory(builder.component);
    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.component);
    // DoubleCheck keeps the first presenter built, and later get() calls, including presenter(), return
    // that same object. noOp() means no field injection is done on the presenter.
    this.presenterProvider = DoubleCheck.provider(LoginPresenterFactory.create(MembersInjectors.noOp(), LoginViewModelFactory.create(), repositoryProvider, rxSchedulersProvider, screenRouterManagerProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider));
    // The activity and dialog injectors take both the router and presenter providers, in opposite
    // argument orders (activity: router then presenter; dialog: presenter then router), while the
    // fragment injectors take only the presenter provider.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentMembersInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    this.mvpVmBaseActivityMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.mvpVmBaseFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.mvpVmBaseDialogFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
  }

  @Override
  public void inject(BaseActivity<LoginPresenter, LoginView, LoginComponent> activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<LoginPresenter, LoginView, LoginComponent> fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<LoginPresenter, LoginView, LoginComponent> fragment) {
    baseDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public LoginPresenter presenter() {
    // The first call on a component, whether from here or from an inject method, runs the
    // LoginPresenter constructor, which reads saved credentials from PrefsManager and wires the
    // view model callbacks.
    return presenterProvider.get();
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<LoginPresenter, LoginView, LoginViewModel, FragmentAuthorizationLoginBinding, LoginComponent> activity) {
    mvpVmBaseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<LoginPresenter, LoginView, LoginViewModel, FragmentAuthorizationLoginBinding, LoginComponent> fragment) {
    mvpVmBaseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<LoginPresenter, LoginView, LoginViewModel, FragmentAuthorizationLoginBinding, LoginComponent> fragment) {
    mvpVmBaseDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * component(...) is the only setting build() depends on, and calling it twice keeps the last
   * value.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public LoginComponent build() {
      // Fails at build time, before any Provider could call a method on a null AppComponent.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    // The module instance is not used by this component.
    @Deprecated
    public Builder uiModule(ContextModule contextModule) {
      // Still throws NullPointerException for a null module, even though the value is then
      // dropped.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder component(AppComponent component) {
      Preconditions.checkNotNull(component);
      this.component = (AppComponent) component;
      return this;
    }
  }

  /**
   * Each nested factory below follows this pattern: get() calls the matching AppComponent accessor
   * every time and throws NullPointerException with this message if the result is null. A missing
   * binding therefore surfaces when the presenter or an injector first asks for it.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = component.screenRouterManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the SwitchmateRepository that LoginPresenter keeps as accountRepository and also
   * passes to its superclass.
   */
  private static class VelravikRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    VelravikRepositoryFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = component.repository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the io and main schedulers that LoginPresenter.login uses for the request and for
   * delivering its result.
   */
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = component.rxSchedulers();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * LoginPresenter only passes this adapter through to its SwitchmatePresenter superclass.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter provided = component.bluetoothAdapter();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * LoginPresenter reads this in its constructor to prefill email and password, and also passes it
   * to the superclass.
   */
  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent component;

    PrefsManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provided = component.prefsManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the strings for the welcome toast and the error dialog.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = component.resourcesProvider();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
