/*
 * Wires the verify screen's object graph from an AppComponent. The Builder requires an
 * AppComponent, and initialize turns four of its accessors into providers. It feeds those, with a
 * fresh view-model factory, into a presenter provider that is cached, then builds six members
 * injectors over the same providers. Each inject overload hands its target to the matching
 * injector, and presenter() returns the cached presenter, so every screen injected through one
 * component instance shares a single VerifyPresenter.
 */
package com.talbetra.switchmateapp.ui.authorization.di;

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
import com.talbetra.switchmateapp.binding.FragmentAuthorizationVerifyBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthorizationComponent implements AuthorizationComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() creates the presenter and every later call returns
   * that same instance for the life of this component.
   */
  private Provider<VerifyPresenter> presenterProvider;

  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * Injectors for the plain MVP base classes; the three fields from mvpvmActivityInjector on serve
   * the MVPVM base classes, which also carry a view model and FragmentAuthorizationVerifyBinding.
   */
  private MembersInjector<
          BaseActivity<VerifyPresenter, VerifyView, AuthorizationComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<VerifyPresenter, VerifyView, AuthorizationComponent>>
      baseFragmentInjector;

  private MembersInjector<
          BaseDialogFragment<VerifyPresenter, VerifyView, AuthorizationComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm
              .BaseActivity<
                  VerifyPresenter, VerifyView, VerifyViewModel, FragmentAuthorizationVerifyBinding, AuthorizationComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm
              .BaseFragment<
                  VerifyPresenter, VerifyView, VerifyViewModel, FragmentAuthorizationVerifyBinding, AuthorizationComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm
              .BaseDialogFragment<
                  VerifyPresenter, VerifyView, VerifyViewModel, FragmentAuthorizationVerifyBinding, AuthorizationComponent>>
      mvpvmDialogFragmentInjector;

  private DaggerAuthorizationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the four AppComponent-backed providers are assigned first because their
   * current values are passed into the presenter factory. The presenter provider is assigned
   * before the injectors for the same reason, and moving a line earlier would hand a null provider
   * in.
   */
  private void initialize(final Builder builder) {
    this.screenRouterManagerProvider =
        new ScreenRouterManagerFactory(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersFactory(builder.appComponent);
    this.repositoryProvider = new RepositoryFactory(builder.appComponent);
    this.resourcesProvider = new ResourcesProviderFactory(builder.appComponent);
    // MembersInjectors.noOp() means the presenter gets no field injection after construction; all
    // its inputs arrive through the factory.
    this.presenterProvider =
        DoubleCheck.provider(
            VerifyPresenterFactory.create(
                MembersInjectors.noOp(),
                VerifyViewModelFactory.create(),
                rxSchedulersProvider,
                screenRouterManagerProvider,
                repositoryProvider,
                resourcesProvider));
    // Activity and dialog injectors receive both the router and the presenter provider, while the
    // fragment injectors receive only the presenter provider.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm
            .BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm
            .BaseFragment_MembersInjector.create(presenterProvider);
    this.mvpvmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm
            .BaseDialogFragment_MembersInjector.create(
                presenterProvider, screenRouterManagerProvider);
  }

  /**
   * Java picks the inject overload from the argument's declared type, so a reference typed as the
   * plain MVP BaseActivity uses this injector rather than the MVPVM one.
   */
  @Override
  public void inject(BaseActivity<VerifyPresenter, VerifyView, AuthorizationComponent> activity) {
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<VerifyPresenter, VerifyView, AuthorizationComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<VerifyPresenter, VerifyView, AuthorizationComponent> fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the cached instance, so repeated calls all give the same object that the injectors'
   * presenter provider holds.
   */
  @Override
  public VerifyPresenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if appComponent(...) was never called; there is no default,
     * because every provider built in initialize reads from it.
     */
    public AuthorizationComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthorizationComponent(this);
    }

    /**
     * @deprecated The module instance is not used by this component; it is only checked for null.
     */
    @Deprecated
    public Builder activityModule(ContextModule activityModule) {
      // A null module throws NullPointerException here, even though a non-null one has no effect.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null fails immediately with NullPointerException rather than at build(); calling this
      // twice keeps only the last component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these four providers asks appComponent anew on every get() and keeps no value of its
   * own, so whether the result is shared depends on AppComponent; a null return is turned into a
   * NullPointerException carrying the message below.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      return Preconditions.checkNotNull(
          appComponent.resourcesProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the schedulers and resources providers, this one feeds only the presenter factory; no
   * injector is given it.
   */
  private static class RepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    RepositoryFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      return Preconditions.checkNotNull(
          appComponent.repository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The one AppComponent-backed provider that reaches the injectors as well as the presenter
   * factory.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(
          appComponent.screenRouterManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The MVPVM overloads mirror the MVP ones above, using the injectors created last in initialize.
   */
  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm
              .BaseActivity<
                  VerifyPresenter, VerifyView, VerifyViewModel, FragmentAuthorizationVerifyBinding, AuthorizationComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm
              .BaseFragment<
                  VerifyPresenter, VerifyView, VerifyViewModel, FragmentAuthorizationVerifyBinding, AuthorizationComponent>
          fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm
              .BaseDialogFragment<
                  VerifyPresenter, VerifyView, VerifyViewModel, FragmentAuthorizationVerifyBinding, AuthorizationComponent>
          fragment) {
    mvpvmDialogFragmentInjector.injectMembers(fragment);
  }
}
