/*
 * Wires up the Wi-Fi login screen's dependencies. A builder takes the app-wide AppComponent.
 * Construction then makes two providers: one that reads the screen router from the AppComponent,
 * and one that creates a WifiLoginPresenter with a fresh WifiLoginViewModel. Six members injectors
 * are built from these two providers, one for each mvp and mvpvm activity, fragment and dialog
 * base class, and each inject overload forwards to its matching injector. Because the presenter
 * provider is wrapped in DoubleCheck, every inject call and every presenter() call on one
 * component instance see the same presenter. build() throws unless an AppComponent was set first.
 */
package com.talbetra.switchmateapp.ui.adddevice.wifilogin;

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
import com.talbetra.switchmateapp.binding.DialogWifiInputBinding;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class DaggerWifiLoginComponent implements WifiLoginComponent {
  /**
   * Asks the parent AppComponent for the router on each get() and keeps nothing itself, so each
   * injection reads the router at that moment.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  /**
   * Assigned once in initialize and shared by all six injectors and by presenter().
   */
  private Provider<WifiLoginPresenter> presenterProvider;

  /**
   * The three mvp-package injectors are typed by presenter, view and component only. The three
   * mvpvm injectors below also carry the view model and binding types.
   */
  private MembersInjector<BaseActivity<WifiLoginPresenter, WifiLoginView, WifiLoginComponent>>
      activityMembersInjector;

  private MembersInjector<BaseFragment<WifiLoginPresenter, WifiLoginView, WifiLoginComponent>>
      fragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<WifiLoginPresenter, WifiLoginView, WifiLoginComponent>>
      dialogMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              WifiLoginPresenter,
              WifiLoginView,
              WifiLoginViewModel,
              DialogWifiInputBinding,
              WifiLoginComponent>>
      mvpvmActivityMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              WifiLoginPresenter,
              WifiLoginView,
              WifiLoginViewModel,
              DialogWifiInputBinding,
              WifiLoginComponent>>
      mvpvmFragmentMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              WifiLoginPresenter,
              WifiLoginView,
              WifiLoginViewModel,
              DialogWifiInputBinding,
              WifiLoginComponent>>
      mvpvmDialogMembersInjector;

  /**
   * Callers must call appComponent before build(). contextModule may be passed but has no effect
   * on the graph.
   */
  public static WifiLoginComponentBuilder builder() {
    return new WifiLoginComponentBuilder();
  }

  @Override
  public void inject(BaseActivity<WifiLoginPresenter, WifiLoginView, WifiLoginComponent> activity) {
    // Sets the activity's injected router and presenter. The injector is never null here, because
    // the constructor runs initialize before any instance is handed out.
    activityMembersInjector.injectMembers(activity);
  }

  /**
   * Private, so instances come only from the builder, after build() has checked that an
   * AppComponent was set.
   */
  private DaggerWifiLoginComponent(WifiLoginComponentBuilder builder) {

    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WifiLoginComponentBuilder builder) {

    // Holds builder.component by reference. build() has already rejected a missing component
    // before this runs.
    this.routerManagerProvider = new WifiLoginRouterProvider(builder.component);

    // DoubleCheck caches the first presenter it builds. Every view injected by this component and
    // every presenter() call share that presenter and its view model.
    this.presenterProvider =
        DoubleCheck.provider(
            WifiLoginPresenterFactory.create(
                MembersInjectors.noOp(),
                WifiLoginViewModelFactory.create()));

    // Both providers above must be assigned before these injectors are created. Each injector
    // keeps the provider references it is given, so creating them earlier would capture null.
    this.activityMembersInjector =
        BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
    // Fragment injectors receive only the presenter, so fragments get no router from this
    // component.
    this.fragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);
    // The dialog injector takes presenter then router, the reverse of the activity injector's
    // argument order.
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
  public void inject(BaseFragment<WifiLoginPresenter, WifiLoginView, WifiLoginComponent> fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<WifiLoginPresenter, WifiLoginView, WifiLoginComponent> fragment) {
    dialogMembersInjector.injectMembers(fragment);
  }

  @Override
  public WifiLoginPresenter presenter() {
    // The first call builds the presenter and its view model. Later calls return that same
    // instance, which is also what injected views receive.
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              WifiLoginPresenter,
              WifiLoginView,
              WifiLoginViewModel,
              DialogWifiInputBinding,
              WifiLoginComponent>
          activity) {
    mvpvmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              WifiLoginPresenter,
              WifiLoginView,
              WifiLoginViewModel,
              DialogWifiInputBinding,
              WifiLoginComponent>
          fragment) {
    mvpvmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              WifiLoginPresenter,
              WifiLoginView,
              WifiLoginViewModel,
              DialogWifiInputBinding,
              WifiLoginComponent>
          fragment) {
    mvpvmDialogMembersInjector.injectMembers(fragment);
  }

  /**
   * Adapts AppComponent.getScreenRouterManager to a Provider. A null router fails at once with the
   * given message instead of being injected.
   */
  private static class WifiLoginRouterProvider implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    WifiLoginRouterProvider(AppComponent component) {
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
   * The parent AppComponent is the only state it keeps.
   */
  public static final class WifiLoginComponentBuilder {
    private AppComponent component;

    private WifiLoginComponentBuilder() {}

    public WifiLoginComponent build() {
      // Example: builder().build() with no appComponent call throws IllegalStateException with
      // AppComponent's canonical class name followed by " must be set".
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWifiLoginComponent(this);
    }

    @Deprecated
    public WifiLoginComponentBuilder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public WifiLoginComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument is rejected here, so a stored component is never null. Calling again
      // replaces the earlier one.
      this.component = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
