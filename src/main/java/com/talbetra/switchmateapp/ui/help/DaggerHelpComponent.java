/*
 * Builds the help screen's dependency graph from an AppComponent and injects it into the help
 * activity, fragment and dialog base classes. The Builder must receive an AppComponent before
 * build() will create a component. The private constructor then runs initialize once. initialize
 * wires a router provider that reads from the AppComponent, a cached presenter provider, and six
 * members injectors that draw from those two providers. Each inject overload and presenter() only
 * delegates to the matching field. Those fields are assigned only in initialize and are never
 * reassigned afterwards.
 */
package com.talbetra.switchmateapp.ui.help;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.ActivityHelpBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerHelpComponent implements HelpComponent {
  /**
   * Used by the presenter factory and by the activity and dialog injectors; neither fragment
   * injector receives it.
   */
  private Provider<ScreenRouterManager> routerProvider;
  
  private Provider<HelpPresenter> presenterProvider;
  
  private MembersInjector<BaseActivity<HelpPresenter, HelpView, HelpComponent>> activityInjector;
  
  private MembersInjector<BaseFragment<HelpPresenter, HelpView, HelpComponent>> fragmentInjector;
  
  private MembersInjector<BaseDialogFragment<HelpPresenter, HelpView, HelpComponent>> dialogInjector;
  
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<HelpPresenter, HelpView, HelpViewModel, ActivityHelpBinding, HelpComponent>> mvvmActivityInjector;
  
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<HelpPresenter, HelpView, HelpViewModel, ActivityHelpBinding, HelpComponent>> mvvmFragmentInjector;
  
  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<HelpPresenter, HelpView, HelpViewModel, ActivityHelpBinding, HelpComponent>> mvvmDialogInjector;
  
  /**
   * Private, so instances come only from Builder.build(), which has already checked that
   * appComponent is set.
   */
  private DaggerHelpComponent(Builder builder) {
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  private void initialize(final Builder builder) {
    // The provider keeps the AppComponent reference and asks it for the router lazily, so nothing
    // is fetched until the presenter factory or an injector calls get().
    this.routerProvider = new RouterManagerProvider(builder.appComponent);
    // DoubleCheck caches the first presenter, so presenter() and every injector share one HelpPresenter
    // and one view model per component. That presenter keeps the router it received on the first
    // call.
    this.presenterProvider = DoubleCheck.provider(HelpPresenterFactory.create(MembersInjectors.<HelpPresenter>noOp(), HelpViewModelFactory.getInstance(), routerProvider));
    // The injectors take the two providers in different shapes: activity (router, presenter),
    // fragment (presenter only), dialog (presenter, router); swapping the order would not compile.
    this.activityInjector = BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.dialogInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
    // The mvpvm-package injectors repeat the same pattern with the same two providers, for base
    // classes that also carry a HelpViewModel and an ActivityHelpBinding.
    this.mvvmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
    this.mvvmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.mvvmDialogInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
  }
  
  /**
   * Overloads are picked by the argument's static type, so an mvp-package BaseActivity lands here
   * and an mvpvm-package one lands on the mvpvm overload below.
   */
  @Override
  public void inject(BaseActivity<HelpPresenter, HelpView, HelpComponent> activity) {
    activityInjector.injectMembers(activity);
  }
  
  @Override
  public void inject(BaseFragment<HelpPresenter, HelpView, HelpComponent> fragment) {
    fragmentInjector.injectMembers(fragment);
  }
  
  @Override
  public void inject(BaseDialogFragment<HelpPresenter, HelpView, HelpComponent> dialog) {
    dialogInjector.injectMembers(dialog);
  }
  
  @Override
  public HelpPresenter presenter() {
    // The first call, whether from here or from an injector, runs HelpPresenterFactory.get(),
    // which reads the router from the AppComponent; a null router at that moment throws there.
    return presenterProvider.get();
  }
  
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<HelpPresenter, HelpView, HelpViewModel, ActivityHelpBinding, HelpComponent> mvpvmActivity) {
    mvvmActivityInjector.injectMembers(mvpvmActivity);
  }
  
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<HelpPresenter, HelpView, HelpViewModel, ActivityHelpBinding, HelpComponent> mvpvmFragment) {
    mvvmFragmentInjector.injectMembers(mvpvmFragment);
  }
  
  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<HelpPresenter, HelpView, HelpViewModel, ActivityHelpBinding, HelpComponent> mvpvmFragment) {
    mvvmDialogInjector.injectMembers(mvpvmFragment);
  }
  
  /**
   * Setters return this so calls chain, and each build() call yields a separate component with its
   * own cached presenter.
   */
  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {
    }
    
    public HelpComponent build() {
      // A missing AppComponent fails here with an IllegalStateException naming the AppComponent
      // class, rather than later inside a provider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHelpComponent(this);
    }
    
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws at once from checkNotNull, so appComponent is either unset or
      // non-null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
  
  /**
   * Adapts the AppComponent's routerManager() to a Provider with no cache, so each get() asks the
   * AppComponent again.
   */
  private static class RouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;
    
    RouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public ScreenRouterManager get() {
      // A null router throws NullPointerException with this message instead of being passed on to
      // the presenter or an injector.
      return Preconditions.checkNotNull(appComponent.routerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
