/*
 * Wires the discovery screen's object graph on top of a parent AppComponent passed in through the
 * Builder. initialize first builds providers that forward to the parent's accessors. It feeds them
 * into one double-checked presenter provider, then builds one members injector per supported view
 * base class. Each inject overload only hands its target to the matching injector. Because the
 * presenter provider is cached, the injectors and presenter() on one component instance share a
 * single presenter, while the adapter provider makes a new adapter on each get; build throws
 * unless setComponent was called first.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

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
import com.talbetra.switchmateapp.binding.FragmentAdddeviceDiscoveryBinding;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class DaggerDiscoveryComponent implements DiscoveryComponent {
  /**
   * Forwards to the parent component and is shared by the presenter factory and by every injector
   * that sets a screen router.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  private Provider<SwitchmateRepository> repoProvider;

  private Provider<SwitchmateDao> finderProvider;

  private Provider<SwitchmateState> selectionProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * Wrapped in DoubleCheck, so the first get constructs the presenter and every later call returns
   * that same instance for the life of this component.
   */
  private Provider<DiscoveryPresenterImpl> discoveryPresenterImplProvider;

  private MembersInjector<BaseActivity<DiscoveryPresenterImpl, DiscoveryView, DiscoveryComponent>>
      baseActivityMembersInjector;

  private MembersInjector<BaseFragment<DiscoveryPresenterImpl, DiscoveryView, DiscoveryComponent>>
      baseFragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<DiscoveryPresenterImpl, DiscoveryView, DiscoveryComponent>>
      baseDialogFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DiscoveryPresenterImpl, DiscoveryView, DiscoveryViewModel, FragmentAdddeviceDiscoveryBinding, DiscoveryComponent>>
      mvpvmActivityMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DiscoveryPresenterImpl, DiscoveryView, DiscoveryViewModel, FragmentAdddeviceDiscoveryBinding, DiscoveryComponent>>
      mvpvmFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DiscoveryPresenterImpl, DiscoveryView, DiscoveryViewModel, FragmentAdddeviceDiscoveryBinding, DiscoveryComponent>>
      mvpvmDialogFragmentMembersInjector;

  private Provider<DiscoveryAdapter> discoveryAdapterProvider;

  private MembersInjector<DiscoveryDialog> discoveryDialogMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked that the parent component is
   * set.
   */
  private DaggerDiscoveryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the forwarding providers must exist before the presenter factory captures
   * them, and the presenter provider must exist before any members injector that captures it.
   */
  private void initialize(final Builder builder) {

    this.routerManagerProvider =
        new Provider<ScreenRouterManager>() {
          // Each forwarding provider copies the builder's parent component when it is created, so
          // a later setComponent on the same builder does not affect this component.
          private final AppComponent appComponent = builder.component;

          @Override public ScreenRouterManager get() {
            // The parent accessor is called again on every get, and a null result becomes a
            // NullPointerException with this message instead of reaching a constructor as null.
            return Preconditions.checkNotNull(
                appComponent.screenRouterManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.repoProvider =
        new Provider<SwitchmateRepository>() {
          private final AppComponent appComponent = builder.component;

          @Override public SwitchmateRepository get() {
            return Preconditions.checkNotNull(
                appComponent.switchmateRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.finderProvider =
        new Provider<SwitchmateDao>() {
          private final AppComponent appComponent = builder.component;

          @Override public SwitchmateDao get() {
            return Preconditions.checkNotNull(
                appComponent.switchmateDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.selectionProvider =
        new Provider<SwitchmateState>() {
          private final AppComponent appComponent = builder.component;

          @Override public SwitchmateState get() {
            return Preconditions.checkNotNull(
                appComponent.switchmateState(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.rxSchedulersProvider =
        new Provider<RxSchedulers>() {
          private final AppComponent appComponent = builder.component;

          @Override public RxSchedulers get() {
            return Preconditions.checkNotNull(
                appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.resourcesProvider =
        new Provider<ResourcesProvider>() {
          private final AppComponent appComponent = builder.component;

          @Override public ResourcesProvider get() {
            return Preconditions.checkNotNull(
                appComponent.resourcesProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op injector adds nothing after construction, and the view model factory makes a new
    // view model per call; because of the DoubleCheck wrapper both are asked only once per
    // component.
    this.discoveryPresenterImplProvider =
        DoubleCheck.provider(
            DiscoveryPresenterImpl_Factory.create(
                MembersInjectors.noOp(),
                DiscoveryViewModel_Factory.create(),
                repoProvider,
                finderProvider,
                selectionProvider,
                rxSchedulersProvider,
                routerManagerProvider,
                resourcesProvider));

    // Activity bases receive both the router and the presenter.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(routerManagerProvider, discoveryPresenterImplProvider);

    // Fragment bases receive only the presenter; the dialog fragment bases below receive the
    // presenter and the router.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(discoveryPresenterImplProvider);

    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(
            discoveryPresenterImplProvider, routerManagerProvider);

    this.mvpvmActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            routerManagerProvider, discoveryPresenterImplProvider);

    this.mvpvmFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            discoveryPresenterImplProvider);

    this.mvpvmDialogFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            discoveryPresenterImplProvider, routerManagerProvider);

    // Unscoped, so each get yields a fresh adapter; this is how the dialog's two list fields end
    // up with separate adapters.
    this.discoveryAdapterProvider =
        DiscoveryAdapter_Factory.create(
            MembersInjectors.noOp());

    this.discoveryDialogMembersInjector =
        DiscoveryDialog_MembersInjector.create(
            discoveryPresenterImplProvider, routerManagerProvider, discoveryAdapterProvider);
  }

  /**
   * Each inject overload only delegates; setting the fields is left entirely to the injector it
   * calls.
   */
  @Override
  public void inject(
      BaseActivity<DiscoveryPresenterImpl, DiscoveryView, DiscoveryComponent> activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<DiscoveryPresenterImpl, DiscoveryView, DiscoveryComponent> fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<DiscoveryPresenterImpl, DiscoveryView, DiscoveryComponent> fragment) {
    baseDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * presenter() returns a presenter from the same provider the injectors use.
   */
  @Override
  public DiscoveryPresenterImpl presenter() {
    return discoveryPresenterImplProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DiscoveryPresenterImpl, DiscoveryView, DiscoveryViewModel, FragmentAdddeviceDiscoveryBinding, DiscoveryComponent>
          activity) {
    mvpvmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DiscoveryPresenterImpl, DiscoveryView, DiscoveryViewModel, FragmentAdddeviceDiscoveryBinding, DiscoveryComponent>
          fragment) {
    mvpvmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DiscoveryPresenterImpl, DiscoveryView, DiscoveryViewModel, FragmentAdddeviceDiscoveryBinding, DiscoveryComponent>
          fragment) {
    mvpvmDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses the dialog-specific injector, which sets the two adapters as well as the presenter and
   * router that the generic dialog injectors set.
   */
  @Override
  public void injectDiscoveryDialog(DiscoveryDialog fragment) {
    discoveryDialogMembersInjector.injectMembers(fragment);
  }

  /**
   * Holds the parent component until build, which passes the whole builder to the component
   * constructor.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    @Deprecated
    public Builder setModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Rejects null right away, so build's own check only catches a builder on which this was never
     * called.
     */
    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Example: builder().build() without setComponent throws IllegalStateException whose message
     * starts with AppComponent's canonical name.
     */
    public DiscoveryComponent build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscoveryComponent(this);
    }
  }
}
