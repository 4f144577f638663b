/*
 * Builds the result dialog's dependency graph from an AppComponent and injects it into the result
 * activity, fragment and dialog base classes. Builder.build() refuses to run without an
 * AppComponent, and the private constructor then calls initialize exactly once. Unlike the help
 * component, the presenter here takes only a view model. The router provider therefore feeds only
 * the activity and dialog injectors and never the presenter.
 */
package com.talbetra.switchmateapp.ui.result;

import dagger.internal.Preconditions;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.DialogResultBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Component for the result dialog screen. Every inject overload and presenter() draw from the providers
 * set up once in initialize.
 */
public final class DaggerResultComponent implements ResultComponent {
  /**
   * Fetches the router from the AppComponent on each get(); passed only to the activity and dialog
   * injectors, both mvp and mvpvm.
   */
  private Provider<ScreenRouterManager> routerProvider;
  
  private Provider<ResultPresenter> presenterProvider;
  
  private MembersInjector<BaseActivity<ResultPresenter, ResultView, ResultComponent>> activityInjector;
  
  private MembersInjector<BaseFragment<ResultPresenter, ResultView, ResultComponent>> fragmentInjector;
  
  private MembersInjector<BaseDialogFragment<ResultPresenter, ResultView, ResultComponent>> dialogInjector;
  
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ResultPresenter, ResultView, ResultViewModel, DialogResultBinding, ResultComponent>> mvvmActivityInjector;
  
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ResultPresenter, ResultView, ResultViewModel, DialogResultBinding, ResultComponent>> mvvmFragmentInjector;
  
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ResultPresenter, ResultView, ResultViewModel, DialogResultBinding, ResultComponent>> mvvmDialogInjector;
  
  /**
   * Private, so instances come only through Builder.build(), after the AppComponent check.
   */
  private DaggerResultComponent(Builder builder) {
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Providers are built once per component. The presenter provider is not scoped, so every presenter()
   * call and every injection builds a new ResultPresenter with its own new ResultViewModel.
   */
  private void initialize(final Builder builder) {
    this.routerProvider = new RouterManagerProvider(builder.appComponent);
    // The no-op members injector means the factory adds nothing after construction;
    // ResultPresenter's constructor does all of the presenter's callback wiring.
    this.presenterProvider = ResultPresenterFactory.create(MembersInjectors.<ResultPresenter>noOp(), ResultViewModelFactory.getInstance());
    // Argument shapes differ by base class: activity injectors take (router, presenter), fragment
    // injectors only the presenter, dialog injectors (presenter, router).
    this.activityInjector = BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.dialogInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
    this.mvvmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
    this.mvvmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.mvvmDialogInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
  }
  
  /**
   * Each overload is chosen by the argument's static type; a ResultDialogFragment, being an mvpvm
   * BaseDialogFragment, fits the last overload rather than this mvp-package one.
   */
  @Override
  public void inject(BaseActivity<ResultPresenter, ResultView, ResultComponent> activity) {
    activityInjector.injectMembers(activity);
  }
  
  @Override
  public void inject(BaseFragment<ResultPresenter, ResultView, ResultComponent> fragment) {
    fragmentInjector.injectMembers(fragment);
  }
  
  @Override
  public void inject(BaseDialogFragment<ResultPresenter, ResultView, ResultComponent> dialog) {
    dialogInjector.injectMembers(dialog);
  }
  
  /**
   * Two calls return two presenters whose view models are separate, so arguments set through one
   * are not seen by the other.
   */
  @Override
  public ResultPresenter presenter() {
    return presenterProvider.get();
  }
  
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ResultPresenter, ResultView, ResultViewModel, DialogResultBinding, ResultComponent> mvpvmActivity) {
    mvvmActivityInjector.injectMembers(mvpvmActivity);
  }
  
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ResultPresenter, ResultView, ResultViewModel, DialogResultBinding, ResultComponent> mvpvmFragment) {
    mvvmFragmentInjector.injectMembers(mvpvmFragment);
  }
  
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ResultPresenter, ResultView, ResultViewModel, DialogResultBinding, ResultComponent> mvpvmFragment) {
    mvvmDialogInjector.injectMembers(mvpvmFragment);
  }
  
  /**
   * Holds the one required AppComponent; each build() makes a new, independent component.
   */
  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {
    }
    
    public ResultComponent build() {
      // Fails fast with an IllegalStateException naming AppComponent if appComponent(...) was not
      // called first.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResultComponent(this);
    }
    
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here by checkNotNull, so build() only ever sees an unset or non-null
      // value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
  
  /**
   * Adapts AppComponent.routerManager() to a Provider without caching, so every get() asks the
   * AppComponent again.
   */
  private static class RouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;
    
    RouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public ScreenRouterManager get() {
      // A null router throws NullPointerException with this message instead of reaching an
      // injector.
      return Preconditions.checkNotNull(appComponent.routerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
