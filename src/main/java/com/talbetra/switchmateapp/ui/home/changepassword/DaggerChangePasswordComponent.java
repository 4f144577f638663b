/*
 * Wires the change-password screen's objects from the application component. The builder requires
 * an AppComponent. initialize then creates one provider per dependency, each reading from that
 * component on every get(). It feeds them to the presenter factory and builds member injectors for
 * the mvp and mvpvm base activity, fragment and dialog classes. Each inject method forwards to its
 * injector. Those injectors and presenter() share one uncached presenter provider, so each of its
 * get() calls builds a fresh presenter with a fresh view model.
 */
package com.talbetra.switchmateapp.ui.home.changepassword;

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
import com.talbetra.switchmateapp.binding.FragmentHomeChangePassBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
  /**
   * Assigned only in initialize and not changed afterwards.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Uncached: each get() constructs a new presenter.
   */
  private Provider<ChangePasswordPresenterImpl> presenterProvider;

  /**
   * Injectors for the mvp base classes; the three that follow cover the mvpvm base classes of the
   * same names.
   */
  private MembersInjector<BaseActivity<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordComponent>> activityMembersInjector;

  private MembersInjector<BaseFragment<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordComponent>> fragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordComponent>> dialogFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordViewModel, FragmentHomeChangePassBinding, ChangePasswordComponent>> mvpvmActivityMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordViewModel, FragmentHomeChangePassBinding, ChangePasswordComponent>> mvpvmFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordViewModel, FragmentHomeChangePassBinding, ChangePasswordComponent>> mvpvmDialogFragmentMembersInjector;

  /**
   * Only the Builder calls this, after build has checked that the app component is set.
   */
  private DaggerChangePasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Dependency providers must be assigned before the presenter factory that takes them, and the
   * presenter provider before the injectors that take it; reordering these lines would pass nulls.
   */
  private void initialize(final Builder builder) {
    this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.applicationComponent);
    this.repositoryProvider = new AccountRepositoryFactory(builder.applicationComponent);
    this.rxSchedulersProvider = new RxSchedulersFactory(builder.applicationComponent);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.applicationComponent);
    this.prefsManagerProvider = new PrefsManagerFactory(builder.applicationComponent);
    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.applicationComponent);
    // The presenter needs no member injection, so a no-op injector is passed; the view model comes
    // from the shared stateless factory.
    this.presenterProvider = ChangePasswordPresenter_Factory.create(MembersInjectors.noOp(), ChangePasswordViewModelProvider.getInstance(), repositoryProvider, screenRouterManagerProvider, rxSchedulersProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProviderProvider);
    // Activity and dialog injectors also receive the router; the fragment injectors receive only
    // the presenter.
    this.activityMembersInjector = BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.fragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.dialogFragmentMembersInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    this.mvpvmActivityMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.mvpvmFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.mvpvmDialogFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
  }

  /**
   * Each inject overload hands the instance to its matching injector; which overload runs depends
   * on the argument's static type.
   */
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvp.BaseActivity<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordComponent> activity) {
    activityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvp.BaseFragment<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordComponent> fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordComponent> fragment) {
    dialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Returns a new presenter on every call because the provider keeps no instance.
   */
  @Override
  public ChangePasswordPresenterImpl presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordViewModel, FragmentHomeChangePassBinding, ChangePasswordComponent> activity) {
    mvpvmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordViewModel, FragmentHomeChangePassBinding, ChangePasswordComponent> fragment) {
    mvpvmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordViewModel, FragmentHomeChangePassBinding, ChangePasswordComponent> fragment) {
    mvpvmDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the app component; build refuses to create the component without it.
   */
  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * The module is null-checked and then discarded; nothing in this component reads it.
     */
    @Deprecated
    public Builder withModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * A null argument throws at once rather than at build time.
     */
    public Builder withAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.applicationComponent = appComponent;
      return this;
    }

    /**
     * Calling build without withAppComponent throws an IllegalStateException naming AppComponent.
     */
    public ChangePasswordComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePasswordComponent(this);
    }
  }

  /**
   * Each factory below reads its dependency from the app component on every get() and throws a
   * NullPointerException with a fixed message if the component returns null; none keeps the value.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent applicationComponent;

    ScreenRouterManagerFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provider = applicationComponent.screenRouterManager();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return (ScreenRouterManager) provider;
    }
  }

  /**
   * Supplies the repository that the presenter and its base class both receive.
   */
  private static class AccountRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent applicationComponent;

    AccountRepositoryFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provider = applicationComponent.switchmateRepository();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return (SwitchmateRepository) provider;
    }
  }

  /**
   * Supplies the io and main schedulers the presenter uses for the password request.
   */
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent applicationComponent;

    RxSchedulersFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provider = applicationComponent.rxSchedulers();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return (RxSchedulers) provider;
    }
  }

  /**
   * A null adapter from the app component fails here, when the presenter is being created.
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent applicationComponent;

    BluetoothAdapterFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter provider = applicationComponent.bluetoothAdapter();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return (BluetoothAdapter) provider;
    }
  }

  /**
   * Supplies the preferences from which the presenter reads the saved credentials at construction.
   */
  private static class PrefsManagerFactory implements Provider<PrefsManager> {
    private final AppComponent applicationComponent;

    PrefsManagerFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provider = applicationComponent.prefsManager();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return (PrefsManager) provider;
    }
  }

  /**
   * Supplies the strings used in the presenter's error dialog.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent applicationComponent;

    ResourcesProviderFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provider = applicationComponent.resourcesProvider();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return (ResourcesProvider) provider;
    }
  }
}
