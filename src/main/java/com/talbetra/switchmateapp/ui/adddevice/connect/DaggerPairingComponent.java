/*
 * Wires the dependencies of the device pairing screen. Six app-wide services are read from the
 * AppComponent, each through a small Provider that rejects null: the screen router, repository,
 * schedulers, state, context and resources. Together they build one DeviceConnectPresenter. That
 * presenter is wrapped in DoubleCheck, so every injector and every presenter() call on one
 * component instance share the same presenter object. The Builder must be given an AppComponent
 * before build(), and the constructor then wires all providers once. The inject overloads hand the
 * presenter, and for activities and dialogs also the screen router, to both the mvp and mvpvm base
 * classes.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect;

import android.content.Context;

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
import com.talbetra.switchmateapp.binding.FragmentAdddevicePairingBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerPairingComponent implements PairingComponent {
  /**
   * Each of these six providers asks the AppComponent again on every get, so nothing is cached at
   * this level; any single-instance behaviour comes from the AppComponent itself.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<SwitchmateRepository> switchmateRepositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SwitchmateState> switchmateStateProvider;

  private Provider<Context> contextProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * Memoized through DoubleCheck in initialize, so at most one presenter is created per component
   * instance, no matter how many views are injected.
   */
  private Provider<DeviceConnectPresenter> presenterProvider;

  /**
   * The mvp base-class injectors; the fragment one receives only the presenter, while the activity
   * and dialog ones also receive the screen router.
   */
  private MembersInjector<BaseActivity<DeviceConnectPresenter, PairingView, PairingComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<DeviceConnectPresenter, PairingView, PairingComponent>>
      baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<DeviceConnectPresenter, PairingView, PairingComponent>>
      baseDialogFragmentInjector;

  /**
   * The mvpvm base-class injectors, typed with the view model and the pairing layout binding; they
   * are wired from the same providers as the mvp ones.
   */
  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              DeviceConnectPresenter, PairingView, DeviceConnectViewModel, FragmentAdddevicePairingBinding,
              PairingComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              DeviceConnectPresenter, PairingView, DeviceConnectViewModel, FragmentAdddevicePairingBinding,
              PairingComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              DeviceConnectPresenter, PairingView, DeviceConnectViewModel, FragmentAdddevicePairingBinding,
              PairingComponent>>
      mvpvmDialogFragmentInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that an AppComponent
   * was supplied.
   */
  private DaggerPairingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each create call receives the provider field values as they
   * are at that moment. The app-level providers must therefore exist before the presenter
   * provider, and the presenter provider before the injectors; otherwise a null would be captured.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.screenRouterManagerProvider =
        new ScreenRouterManagerFactory(builder.applicationComponent);

    this.switchmateRepositoryProvider =
        new SwitchmateRepositoryFactory(builder.applicationComponent);

    this.rxSchedulersProvider = new RxSchedulersFactory(builder.applicationComponent);

    this.switchmateStateProvider = new SwitchmateStateFactory(builder.applicationComponent);

    this.contextProvider = new ContextFactory(builder.applicationComponent);

    this.resourcesProvider = new ResourcesProviderFactory(builder.applicationComponent);

    // MembersInjectors.noOp() means no fields are injected into the presenter after construction,
    // so all its inputs come through the constructor. The view model factory passed here builds a
    // new DeviceConnectViewModel on each get.
    this.presenterProvider =
        DoubleCheck.provider(
            DeviceConnectPresenterFactory.create(
                MembersInjectors.noOp(),
                PairingViewModelFactory.getInstance(),
                screenRouterManagerProvider,
                switchmateRepositoryProvider,
                rxSchedulersProvider,
                switchmateStateProvider,
                contextProvider,
                resourcesProvider));

    // Activity and dialog injectors take the router and presenter in different argument orders, so
    // the order in each create call must match that injector's signature.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);

    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);

    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);

    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);

    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);

    this.mvpvmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);
  }

  /**
   * Each inject overload only delegates to the matching injector built in initialize; the overload
   * is chosen by the static type of the argument.
   */
  @Override
  public void inject(BaseActivity<DeviceConnectPresenter, PairingView, PairingComponent> activity) {
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<DeviceConnectPresenter, PairingView, PairingComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<DeviceConnectPresenter, PairingView, PairingComponent> fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the same presenter that the injectors hand out, because presenterProvider is the
   * DoubleCheck wrapper.
   */
  @Override
  public DeviceConnectPresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              DeviceConnectPresenter, PairingView, DeviceConnectViewModel, FragmentAdddevicePairingBinding,
              PairingComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              DeviceConnectPresenter, PairingView, DeviceConnectViewModel, FragmentAdddevicePairingBinding,
              PairingComponent>
          fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              DeviceConnectPresenter, PairingView, DeviceConnectViewModel, FragmentAdddevicePairingBinding,
              PairingComponent>
          fragment) {
    mvpvmDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * This provider and the five below follow one pattern. Each holds the AppComponent and forwards
   * get to one of its methods. A null result fails at once with a NullPointerException carrying
   * the message, rather than reaching the presenter.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent applicationComponent;

    ResourcesProviderFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesProvider get() {
      return Preconditions.checkNotNull(
          applicationComponent.resourcesProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextFactory implements Provider<Context> {
    private final AppComponent applicationComponent;

    ContextFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SwitchmateStateFactory implements Provider<SwitchmateState> {
    private final AppComponent applicationComponent;

    SwitchmateStateFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SwitchmateState get() {
      return Preconditions.checkNotNull(
          applicationComponent.switchmateState(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent applicationComponent;

    RxSchedulersFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          applicationComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SwitchmateRepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent applicationComponent;

    SwitchmateRepositoryFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.switchmateRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent applicationComponent;

    ScreenRouterManagerFactory(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.screenRouterManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the AppComponent needed to create the component; an instance is obtained only through
   * builder().
   */
  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException when applicationComponent(...) was never called, naming the
     * missing AppComponent class.
     */
    public PairingComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPairingComponent(this);
    }

    // The module is not used by this component; it is only checked for null.
    @Deprecated
    public Builder uiModule(ContextModule uiModule) {
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Rejects a null argument immediately, so build() can only fail on an AppComponent that was
     * never set, not on a null one.
     */
    public Builder applicationComponent(AppComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
