/*
 * Assembles the terms screen's dependency graph from an app component. initialize builds the
 * router and presenter providers, then six members injectors for base activities, fragments and
 * dialogs of both the plain and the view-model kind. Each inject overload forwards to its matching
 * injector. The Builder requires an app component to be set before construction.
 */
package com.talbetra.switchmateapp.ui.authorization.terms;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationTermsBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

/**
 * Wires the terms screen. All six injectors and presenter() draw the presenter from one provider, and the
 * router is asked of the app component on each request.
 */
public final class DaggerTermsComponent implements TermsComponent {
  /**
   * Created in initialize from the builder's app component; every injector that needs a router
   * shares this one provider.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<TermsPresenter> presenterProvider;

  private MembersInjector<BaseActivity<TermsPresenter, TermsView, TermsComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<TermsPresenter, TermsView, TermsComponent>>
      baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<TermsPresenter, TermsView, TermsComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
          TermsPresenter,
          TermsView,
          TermsViewModel,
          FragmentAuthorizationTermsBinding,
          TermsComponent>>
      mvpvmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
          TermsPresenter,
          TermsView,
          TermsViewModel,
          FragmentAuthorizationTermsBinding,
          TermsComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
          TermsPresenter,
          TermsView,
          TermsViewModel,
          FragmentAuthorizationTermsBinding,
          TermsComponent>>
      mvpvmDialogFragmentInjector;

  /**
   * All wiring happens in initialize, so the component is complete once the constructor returns.
   */
  private DaggerTermsComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck memoizes the first presenter it creates, so within one component the presenter and
   * its view model are built once; a new component gives a new presenter. The presenter factory
   * gets a no-op members injector, so nothing runs beyond the constructor.
   */
  private void initialize(final Builder builder) {

    this.screenRouterManagerProvider =
        new ScreenRouterProvider(builder.appComponent);

    // The presenter provider is wrapped once here. Every injector and presenter() share this one instance
    // rather than calling the factory directly.
    this.presenterProvider =
        DoubleCheck.provider(
            TermsPresenterFactory.create(
                MembersInjectors.noOp(),
                TermsViewModelFactory.create()));

    // Activity injectors take the router and the presenter, in the argument order their create
    // method declares; the dialog injectors take the same two in reverse order.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);

    // Fragment injectors receive only the presenter. Unlike the activity and dialog injectors,
    // they get no router.
    this.baseFragmentInjector =
        BaseFragment_MembersInjector.create(presenterProvider);

    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);

    // The view-model injectors mirror the three above and take the same providers in the same
    // order.
    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.
            BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);

    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.
            BaseFragment_MembersInjector.create(presenterProvider);

    this.mvpvmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.
            BaseDialogFragment_MembersInjector.create(
                presenterProvider, screenRouterManagerProvider);
  }

  /**
   * The plain and view-model base classes are distinct types, so the argument's declared type
   * picks which overload, and so which injector, runs.
   */
  @Override
  public void inject(BaseActivity<TermsPresenter, TermsView, TermsComponent> activity) {
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<TermsPresenter, TermsView, TermsComponent> baseFragment) {
    baseFragmentInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(BaseDialogFragment<TermsPresenter, TermsView, TermsComponent> dialog) {
    baseDialogFragmentInjector.injectMembers(dialog);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              TermsPresenter, TermsView, TermsViewModel, FragmentAuthorizationTermsBinding, TermsComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              TermsPresenter, TermsView, TermsViewModel, FragmentAuthorizationTermsBinding, TermsComponent>
          fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              TermsPresenter, TermsView, TermsViewModel, FragmentAuthorizationTermsBinding, TermsComponent>
          dialogFragment) {
    mvpvmDialogFragmentInjector.injectMembers(dialogFragment);
  }

  /**
   * Returns the memoized presenter, the same instance the injectors hand to views of this
   * component.
   */
  @Override
  public TermsPresenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming AppComponent when setAppComponent was never
     * called.
     */
    public TermsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTermsComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder setModule(ContextModule module) {
      // Only the null check runs. The module is not stored, so build() succeeds without it.
      Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected here with a NullPointerException, so build() only finds the field null
      // when this setter was skipped.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  /**
   * Adapts the app component's router accessor into a Provider for the injectors.
   */
  private static class ScreenRouterProvider implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager manager = component.screenRouterManager();
      // A null router from the app component becomes a NullPointerException here instead of being
      // injected.
      Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }
}
