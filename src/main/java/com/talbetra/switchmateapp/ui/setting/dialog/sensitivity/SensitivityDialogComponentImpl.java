/*
 * Implements the sensitivity dialog component by building Dagger providers and members injectors
 * by hand. Builder requires an AppComponent before construction. initialize then makes one router
 * provider that asks the app component on each get, and one double-checked presenter provider, and
 * passes both to an injector for each base screen type. Every inject overload forwards to its
 * injector, and presenter() reads the same provider, so within one component instance all
 * injections and presenter() calls share one presenter and view model.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;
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
import com.talbetra.switchmateapp.binding.DialogSensitivityBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class SensitivityDialogComponentImpl implements SensitivityDialogComponent {
  /**
   * Not cached here: each get calls appComponent.screenRouterManager() again, so the app component
   * decides whether the router is shared.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  private Provider<SensitivityPresenterImpl> presenterProvider;

  private MembersInjector<BaseActivity<SensitivityPresenterImpl, SensitivityView, SensitivityDialogComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<SensitivityPresenterImpl, SensitivityView, SensitivityDialogComponent>>
      baseFragmentInjector;

  private MembersInjector<
          BaseDialogFragment<SensitivityPresenterImpl, SensitivityView, SensitivityDialogComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              SensitivityPresenterImpl,
              SensitivityView,
              SensitivityViewModel,
              DialogSensitivityBinding,
              SensitivityDialogComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              SensitivityPresenterImpl,
              SensitivityView,
              SensitivityViewModel,
              DialogSensitivityBinding,
              SensitivityDialogComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              SensitivityPresenterImpl,
              SensitivityView,
              SensitivityViewModel,
              DialogSensitivityBinding,
              SensitivityDialogComponent>>
      mvpvmDialogFragmentInjector;

  private MembersInjector<SensitivityDialog> sensitivityDialogInjector;

  /**
   * Only Builder.build calls this, after checking that appComponent is set.
   */
  private SensitivityDialogComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must come first, because each injector below captures this field's value at creation; built
    // later, they would capture null.
    this.routerManagerProvider = new ScreenRouterManagerProvider(builder.appComponent);

    // One presenter provider serves every injector and presenter(). The no-op members injector leaves all
    // setup to the presenter constructor, which wires the view model actions.
    this.presenterProvider =
        DoubleCheck.provider(
            SensitivityPresenterFactory.create(
                MembersInjectors.noOp(), SensitivityViewModelFactory.create()));

    // The mvp activity injectors take the router first and then the presenter, while the
    // dialog-fragment injectors take the presenter first.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(this.routerManagerProvider, this.presenterProvider);

    // The fragment injectors get only the presenter and never the router.
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(this.presenterProvider);

    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(
            this.presenterProvider, this.routerManagerProvider);

    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            this.routerManagerProvider, this.presenterProvider);

    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            this.presenterProvider);

    this.mvpvmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            this.presenterProvider, this.routerManagerProvider);

    // Writes the presenter and router through the mvp BaseDialogFragment helpers;
    // SensitivityDialog.inject() reaches it through injectSensitivityDialog.
    this.sensitivityDialogInjector =
        SensitivityDialogMembersInjector.create(this.presenterProvider, this.routerManagerProvider);
  }

  /**
   * This overload and the other inject overloads implement the generic UIComponent contract; the
   * sensitivity dialog is injected through injectSensitivityDialog instead.
   */
  @Override
  public void inject(BaseActivity<SensitivityPresenterImpl, SensitivityView, SensitivityDialogComponent> view) {
    baseActivityInjector.injectMembers(view);
  }

  @Override
  public void inject(BaseFragment<SensitivityPresenterImpl, SensitivityView, SensitivityDialogComponent> view) {
    baseFragmentInjector.injectMembers(view);
  }

  @Override
  public void inject(
          BaseDialogFragment<SensitivityPresenterImpl, SensitivityView, SensitivityDialogComponent> view) {
    baseDialogFragmentInjector.injectMembers(view);
  }

  /**
   * The first call constructs the presenter and its view model; every later call returns that
   * instance, the same one injected into views.
   */
  @Override
  public SensitivityPresenterImpl presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              SensitivityPresenterImpl,
              SensitivityView,
              SensitivityViewModel,
              DialogSensitivityBinding,
              SensitivityDialogComponent>
          view) {
    mvpvmActivityInjector.injectMembers(view);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              SensitivityPresenterImpl,
              SensitivityView,
              SensitivityViewModel,
              DialogSensitivityBinding,
              SensitivityDialogComponent>
          view) {
    mvpvmFragmentInjector.injectMembers(view);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              SensitivityPresenterImpl,
              SensitivityView,
              SensitivityViewModel,
              DialogSensitivityBinding,
              SensitivityDialogComponent>
          view) {
    mvpvmDialogFragmentInjector.injectMembers(view);
  }

  /**
   * Called from SensitivityDialog.inject(); the injector throws NullPointerException for a null
   * dialog.
   */
  @Override
  public void injectSensitivityDialog(SensitivityDialog sensitivityDialog) {
    sensitivityDialogInjector.injectMembers(sensitivityDialog);
  }

  /**
   * Wraps the app component's router accessor as a Provider so the injectors can take it.
   */
  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = appComponent.screenRouterManager();
      // A null router fails here with NullPointerException when it is requested, not later when
      // the dialog uses it.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Setter calls may come in any order; only appComponent is required before build.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SensitivityDialogComponent build() {
      // Building without an app component fails immediately with IllegalStateException naming
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SensitivityDialogComponentImpl(this);
    }

    /**
     * Null-checks the module and discards it, since this component never reads it;
     * SensitivityDialog still passes one, so removing the method means changing that call.
     */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * A null app component throws NullPointerException here instead of at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
