/*
 * Builds the splash screen's dependency graph from an AppComponent and injects the MVP and MVPVM
 * activity, fragment and dialog base classes. Builder.build() checks that an AppComponent was
 * supplied; the constructor then runs initialize() once. initialize() creates, in order, the
 * router and location providers, the presenter provider that depends on them, and the six members
 * injectors. Each later object captures the earlier providers, which is why the order matters.
 * Every inject method delegates to its matching injector, and presenter() reads the cached
 * presenter provider.
 */
package com.talbetra.switchmateapp.ui.splash;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.ActivitySplashBinding;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Splash component. All injectors and presenter() share the one presenter held by presenterProvider.
 */
public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Asks the AppComponent for the router on each get(); this provider does not cache it.
   */
  private Provider<ScreenRouterManager> routerProvider;

  private Provider<LocationProvider> locationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later call returns
   * that same instance.
   */
  private Provider<SplashPresenter> presenterProvider;

  private MembersInjector<BaseActivity<SplashPresenter, SplashView, SplashComponent>> activityInjector;

  private MembersInjector<BaseFragment<SplashPresenter, SplashView, SplashComponent>> fragmentInjector;

  private MembersInjector<BaseDialogFragment<SplashPresenter, SplashView, SplashComponent>> dialogInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              SplashPresenter, SplashView, SplashViewModel, ActivitySplashBinding, SplashComponent>>
      activityMvpvmInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              SplashPresenter, SplashView, SplashViewModel, ActivitySplashBinding, SplashComponent>>
      fragmentMvpvmInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              SplashPresenter, SplashView, SplashViewModel, ActivitySplashBinding, SplashComponent>>
      dialogMvpvmInjector;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseActivity<SplashPresenter, SplashView, SplashComponent> activity) {
    activityInjector.injectMembers(activity);
  }

  /**
   * Private, so instances come only from Builder.build(), which has already checked appComponent.
   */
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.routerProvider =
        new Provider<ScreenRouterManager>() {
          // Captures the AppComponent when the provider object is created, so later changes to the
          // builder do not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ScreenRouterManager get() {
            // Throws a NullPointerException with this message if the AppComponent returns null,
            // instead of letting null flow into the presenter.
            return Preconditions.checkNotNull(
                appComponent.screenRouterManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.locationProvider =
        new Provider<LocationProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocationProvider get() {
            return Preconditions.checkNotNull(
                appComponent.locationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // noOp() means no members injection runs on the presenter after construction.
    // SplashViewModelFactory gives a new view model per call, but DoubleCheck makes that call
    // happen only once.
    this.presenterProvider =
        DoubleCheck.provider(
            SplashPresenterFactory.create(
                MembersInjectors.<SplashPresenter>noOp(),
                SplashViewModelFactory.create(),
                routerProvider,
                locationProvider));

    // Must run after presenterProvider is assigned, because each injector captures the provider
    // objects at creation time. The activity injector takes router then presenter, the dialog
    // injector takes presenter then router, and the fragment injector takes only the presenter.
    this.activityInjector = BaseActivity_MembersInjector.create(routerProvider, presenterProvider);

    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);

    this.dialogInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);

    // The MVPVM injectors take the same providers, in the same argument orders, as the MVP ones
    // above.
    this.activityMvpvmInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerProvider, presenterProvider);

    this.fragmentMvpvmInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);

    this.dialogMvpvmInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
  }

  @Override
  public void inject(BaseFragment<SplashPresenter, SplashView, SplashComponent> fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<SplashPresenter, SplashView, SplashComponent> dialogFragment) {
    dialogInjector.injectMembers(dialogFragment);
  }

  @Override
  public SplashPresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<SplashPresenter, SplashView, SplashViewModel, ActivitySplashBinding, SplashComponent> activity) {
    activityMvpvmInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<SplashPresenter, SplashView, SplashViewModel, ActivitySplashBinding, SplashComponent> fragment) {
    fragmentMvpvmInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<SplashPresenter, SplashView, SplashViewModel, ActivitySplashBinding, SplashComponent> dialogFragment) {
    dialogMvpvmInjector.injectMembers(dialogFragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SplashComponent build() {
      // appComponent is the only required value, so a missing one fails here rather than at the
      // first provider call.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    @Deprecated
    public Builder activityModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately with a NullPointerException.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
