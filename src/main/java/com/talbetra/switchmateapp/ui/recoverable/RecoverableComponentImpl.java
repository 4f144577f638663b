/*
 * Builds the recoverable screen's dependency graph from a parent AppComponent. Five suppliers
 * fetch router, repository, schedulers, Bluetooth adapter and resources from that parent on
 * demand, and all of them feed a single presenter per component. Builder.build requires the
 * AppComponent, after which initialize creates the suppliers, then the presenter provider, then
 * the injectors that capture it. Each inject overload forwards its target to the matching
 * base-class injector. injectActivity also assigns a new RecoverableAdapter, and presenter()
 * returns the same presenter those injectors use.
 */
package com.talbetra.switchmateapp.ui.recoverable;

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
import com.talbetra.switchmateapp.binding.ActivityRecoverableBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class RecoverableComponentImpl implements RecoverableComponent {
  /**
   * Each of these five fields holds a supplier that calls the AppComponent on every get() and
   * caches nothing, so any sharing of these objects comes from the parent component.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * Wrapped in DoubleCheck, so presenter(), every inject overload and injectActivity share one presenter
   * per component instance.
   */
  private Provider<RecoverablePresenter> presenterProvider;

  /**
   * Base-class injectors for the mvp and mvpvm packages; all of them read presenterProvider, so a
   * screen injected through any of them gets this component's one presenter.
   */
  private MembersInjector<BaseActivity<RecoverablePresenter, RecoverableView, RecoverableComponent>>
      activityInjector;

  private MembersInjector<BaseFragment<RecoverablePresenter, RecoverableView, RecoverableComponent>>
      fragmentInjector;

  private MembersInjector<
          BaseDialogFragment<RecoverablePresenter, RecoverableView, RecoverableComponent>>
      dialogInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              RecoverablePresenter,
              RecoverableView,
              RecoverableViewModel,
              ActivityRecoverableBinding,
              RecoverableComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              RecoverablePresenter,
              RecoverableView,
              RecoverableViewModel,
              ActivityRecoverableBinding,
              RecoverableComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              RecoverablePresenter,
              RecoverableView,
              RecoverableViewModel,
              ActivityRecoverableBinding,
              RecoverableComponent>>
      mvpvmDialogInjector;

  /**
   * Unscoped: every get() creates a new adapter, so each injectActivity call on the same component
   * assigns a different adapter instance.
   */
  private Provider<RecoverableAdapter> adapterProvider;

  /**
   * The only injector here that assigns RecoverableActivity.adapter.
   */
  private MembersInjector<RecoverableActivity> activityMembersInjector;

  /**
   * Private, so instances come only from Builder.build after the AppComponent check.
   */
  private RecoverableComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder createBuilder() {
    return new Builder();
  }

  /**
   * The order is required. The suppliers must exist before the presenter factory that receives
   * them, and presenterProvider and adapterProvider must exist before the injectors. Each create
   * call copies the reference it is given at that moment, so a null captured here would stay null.
   */
  private void initialize(final Builder builder) {

    this.routerManagerProvider = new ScreenRouterManagerSupplier(builder.appComponent);

    this.repositoryProvider = new BluetoothRepositorySupplier(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersSupplier(builder.appComponent);

    this.bluetoothAdapterProvider = new BluetoothAdapterSupplier(builder.appComponent);

    this.resourcesProvider = new ResourcesProviderSupplier(builder.appComponent);

    // DoubleCheck calls the wrapped factory on the first get() and returns that result afterwards.
    // The arguments follow the order RecoverablePresenterFactory.create takes: members injector,
    // view model factory, repository, router, schedulers, Bluetooth adapter and resources.
    this.presenterProvider =
        DoubleCheck.provider(
            RecoverablePresenterFactory.create(
                MembersInjectors.noOp(),
                RecoverableViewModelFactory.getInstance(),
                repositoryProvider,
                this.routerManagerProvider,
                rxSchedulersProvider,
                bluetoothAdapterProvider,
                resourcesProvider));

    this.activityInjector =
        BaseActivity_MembersInjector.create(this.routerManagerProvider, this.presenterProvider);

    this.fragmentInjector = BaseFragment_MembersInjector.create(this.presenterProvider);

    // Presenter comes before router here, the reverse of the activity injectors.
    this.dialogInjector =
        BaseDialogFragment_MembersInjector.create(
            this.presenterProvider, this.routerManagerProvider);

    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            this.routerManagerProvider, this.presenterProvider);

    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            this.presenterProvider);

    this.mvpvmDialogInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            this.presenterProvider, this.routerManagerProvider);

    // No members are injected into the adapter after its constructor runs.
    this.adapterProvider =
        RecoverableAdapterFactory.create(
            MembersInjectors.noOp());

    // Receives the scoped presenter provider, so the activity gets the same presenter that
    // presenter() returns.
    this.activityMembersInjector =
        RecoverableActivityMembersInjector.create(
            this.routerManagerProvider, this.presenterProvider, this.adapterProvider);
  }

  @Override
  public void inject(
      BaseActivity<RecoverablePresenter, RecoverableView, RecoverableComponent> activity) {
    activityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<RecoverablePresenter, RecoverableView, RecoverableComponent> fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<RecoverablePresenter, RecoverableView, RecoverableComponent> fragment) {
    dialogInjector.injectMembers(fragment);
  }

  @Override
  public RecoverablePresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              RecoverablePresenter,
              RecoverableView,
              RecoverableViewModel,
              ActivityRecoverableBinding,
              RecoverableComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              RecoverablePresenter,
              RecoverableView,
              RecoverableViewModel,
              ActivityRecoverableBinding,
              RecoverableComponent>
          fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              RecoverablePresenter,
              RecoverableView,
              RecoverableViewModel,
              ActivityRecoverableBinding,
              RecoverableComponent>
          fragment) {
    mvpvmDialogInjector.injectMembers(fragment);
  }

  /**
   * Called from RecoverableActivity.inject; it sets router and presenter and assigns a newly
   * created adapter.
   */
  @Override
  public void injectActivity(RecoverableActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  /**
   * Adapts the parent's resourcesProvider() to a Provider and throws NullPointerException if it
   * returns null, so the missing value surfaces at that get() call.
   */
  private static class ResourcesProviderSupplier implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider instance = component.resourcesProvider();
      Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Returns component.bluetoothAdapter() on each get(); a null result throws here instead of being
   * passed on to the presenter.
   */
  private static class BluetoothAdapterSupplier implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      BluetoothAdapter instance = component.bluetoothAdapter();
      Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Returns component.rxSchedulers() on each get(), under the same null check.
   */
  private static class RxSchedulersSupplier implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers instance = component.rxSchedulers();
      Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Supplies the value of switchmateRepository() from the parent, under the same null check.
   */
  private static class BluetoothRepositorySupplier implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    BluetoothRepositorySupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository instance = component.switchmateRepository();
      Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Serves the presenter factory and every injector here that takes a router.
   */
  private static class ScreenRouterManagerSupplier implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager instance = component.screenRouterManager();
      Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Collects the parent component; build() throws IllegalStateException until appComponent(...)
   * has received a non-null value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public RecoverableComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RecoverableComponentImpl(this);
    }

    /**
     * Only checks for null; the module is discarded, since no provider here reads it.
     */
    @Deprecated
    public Builder module(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Throws NullPointerException at once for a null argument.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
