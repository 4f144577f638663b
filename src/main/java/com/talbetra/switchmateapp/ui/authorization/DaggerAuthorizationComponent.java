/*
 * Wires up the authorization screen's dependencies from the app-wide AppComponent. It makes two
 * providers: one that asks the AppComponent for its screen router on each get(), and a
 * DoubleCheck-cached one that builds one AuthorizationPresenter from a new view model and that
 * router. Six members injectors, for the mvp and mvpvm activity, fragment and dialog base classes,
 * are built from the two providers, and each inject overload delegates to one of them. On one
 * instance, all injections and presenter() calls share the same presenter. build() throws unless
 * the builder received an AppComponent first.
 */
package com.talbetra.switchmateapp.ui.authorization;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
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
import com.talbetra.switchmateapp.binding.ActivityAuthorizationBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class DaggerAuthorizationComponent implements AuthorizationComponent {
  /**
   * Not cached: each get() asks the AppComponent again. Activity and dialog injections read the
   * router at injection time, while the presenter keeps the router it received when first created.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  private Provider<AuthorizationPresenter> presenterProvider;

  /**
   * The three mvp-package injectors are typed without view model or binding. The three mvpvm
   * injectors below carry all five type parameters.
   */
  private MembersInjector<BaseActivity<AuthorizationPresenter, AuthorizationView, AuthorizationComponent>>
      activityMembersInjector;

  private MembersInjector<BaseFragment<AuthorizationPresenter, AuthorizationView, AuthorizationComponent>>
      fragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<AuthorizationPresenter, AuthorizationView, AuthorizationComponent>>
      dialogMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              AuthorizationPresenter,
              AuthorizationView,
              AuthorizationViewModel,
              ActivityAuthorizationBinding,
              AuthorizationComponent>>
      mvpvmActivityMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              AuthorizationPresenter,
              AuthorizationView,
              AuthorizationViewModel,
              ActivityAuthorizationBinding,
              AuthorizationComponent>>
      mvpvmFragmentMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              AuthorizationPresenter,
              AuthorizationView,
              AuthorizationViewModel,
              ActivityAuthorizationBinding,
              AuthorizationComponent>>
      mvpvmDialogMembersInjector;

  /**
   * Callers must call appComponent before build(). contextModule may be passed but changes
   * nothing.
   */
  public static AuthorizationComponentBuilder builder() {
    return new AuthorizationComponentBuilder();
  }

  @Override
  public void inject(
      BaseActivity<AuthorizationPresenter, AuthorizationView, AuthorizationComponent> activity) {
    activityMembersInjector.injectMembers(activity);
  }

  /**
   * Reachable only through the builder, whose build() rejects a missing AppComponent before this
   * runs.
   */
  private DaggerAuthorizationComponent(AuthorizationComponentBuilder builder) {

    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AuthorizationComponentBuilder builder) {

    // Must be assigned first, because the presenter factory below takes this provider as its
    // router source.
    this.routerManagerProvider = new AuthorizationRouterProvider(builder.component);

    // DoubleCheck caches the first presenter. All injected views and presenter() share it, along with the
    // router it received at construction.
    this.presenterProvider =
        DoubleCheck.provider(
            AuthorizationPresenterFactory.create(
                MembersInjectors.noOp(),
                AuthorizationViewModelFactory.create(),
                routerManagerProvider));

    // These injectors keep the provider references they are given, so they are created only after
    // both providers exist.
    this.activityMembersInjector =
        BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
    // Fragment injectors take only the presenter, so fragments get no router from here.
    this.fragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);
    // The dialog injector takes presenter before router, the reverse of the activity injector.
    this.dialogMembersInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);
    this.mvpvmActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            routerManagerProvider, presenterProvider);
    this.mvpvmFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.mvpvmDialogMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, routerManagerProvider);
  }

  @Override
  public void inject(
      BaseFragment<AuthorizationPresenter, AuthorizationView, AuthorizationComponent> fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public AuthorizationPresenter presenter() {
    // The first call creates the presenter. Later calls return that instance, which is the same
    // one injected into views.
    return presenterProvider.get();
  }

  @Override
  public void inject(
      BaseDialogFragment<AuthorizationPresenter, AuthorizationView, AuthorizationComponent>
          fragment) {
    dialogMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              AuthorizationPresenter,
              AuthorizationView,
              AuthorizationViewModel,
              ActivityAuthorizationBinding,
              AuthorizationComponent>
          activity) {
    mvpvmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              AuthorizationPresenter,
              AuthorizationView,
              AuthorizationViewModel,
              ActivityAuthorizationBinding,
              AuthorizationComponent>
          fragment) {
    mvpvmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              AuthorizationPresenter,
              AuthorizationView,
              AuthorizationViewModel,
              ActivityAuthorizationBinding,
              AuthorizationComponent>
          fragment) {
    mvpvmDialogMembersInjector.injectMembers(fragment);
  }

  /**
   * Turns AppComponent.getScreenRouterManager into a Provider. A null router is rejected with the
   * given message instead of being passed on.
   */
  private static class AuthorizationRouterProvider implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    AuthorizationRouterProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(
          component.getScreenRouterManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Keeps only the parent AppComponent.
   */
  public static final class AuthorizationComponentBuilder {
    private AppComponent component;

    private AuthorizationComponentBuilder() {}

    public AuthorizationComponent build() {
      // Example: builder().contextModule(m).build() still throws IllegalStateException, because
      // contextModule never sets the component.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthorizationComponent(this);
    }

    @Deprecated
    public AuthorizationComponentBuilder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public AuthorizationComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument is rejected here. Calling again replaces the stored component.
      this.component = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
