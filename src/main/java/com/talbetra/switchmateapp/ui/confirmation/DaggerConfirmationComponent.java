/*
 * Implements ConfirmationComponent by wiring providers. The screen router comes from the
 * AppComponent, and one presenter per component comes from the presenter factory wrapped in
 * DoubleCheck. initialize builds the providers first and then the member injectors that capture
 * them. Each inject overload forwards to the matching injector for the mvp or mvpvm base activity,
 * fragment or dialog fragment. A component can only be made through Builder, which requires an
 * AppComponent.
 */
package com.talbetra.switchmateapp.ui.confirmation;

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
import com.talbetra.switchmateapp.binding.DialogConfirmationBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class DaggerConfirmationComponent implements ConfirmationComponent {
  /**
   * Every injector that takes a presenter shares this provider with presenter(), so all of them
   * get one instance.
   */
  private Provider<ConfirmationPresenterImpl> presenterProvider;

  private Provider<ScreenRouterManager> routerProvider;

  /**
   * These three injectors serve the mvp base classes; the three below serve the mvpvm ones.
   */
  private MembersInjector<BaseActivity<ConfirmationPresenterImpl, ConfirmationView, ConfirmationComponent>> activityInjector;

  private MembersInjector<BaseFragment<ConfirmationPresenterImpl, ConfirmationView, ConfirmationComponent>> fragmentInjector;

  private MembersInjector<BaseDialogFragment<ConfirmationPresenterImpl, ConfirmationView, ConfirmationComponent>> dialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ConfirmationPresenterImpl, ConfirmationView, ConfirmationViewModel, DialogConfirmationBinding, ConfirmationComponent>> mvpvmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ConfirmationPresenterImpl, ConfirmationView, ConfirmationViewModel, DialogConfirmationBinding, ConfirmationComponent>> mvpvmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ConfirmationPresenterImpl, ConfirmationView, ConfirmationViewModel, DialogConfirmationBinding, ConfirmationComponent>> mvpvmDialogFragmentInjector;

  private DaggerConfirmationComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This must be assigned before the injectors below, which capture the provider reference when
    // they are created; moving it later would hand them null.
    this.routerProvider = new RouterProvider(builder.appComponent);

    // DoubleCheck makes every injection and presenter() share one presenter, and therefore one view model,
    // for the life of this component. The member injector does nothing.
    this.presenterProvider = DoubleCheck.provider(ConfirmationPresenterFactory.create(
        MembersInjectors.<ConfirmationPresenterImpl>noOp(), 
        ConfirmationViewModelFactory.create()));

    // Argument order differs: the activity injectors take the router first, the dialog fragment
    // injectors take the presenter first, and the fragment injectors get no router.
    this.activityInjector = BaseActivity_MembersInjector.create(routerProvider, presenterProvider);

    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);

    this.dialogFragmentInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);

    this.mvpvmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerProvider, presenterProvider);

    this.mvpvmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);

    this.mvpvmDialogFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerProvider);
  }

  @Override
  public void inject(BaseActivity<ConfirmationPresenterImpl, ConfirmationView, ConfirmationComponent> baseActivity) {
    activityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseFragment<ConfirmationPresenterImpl, ConfirmationView, ConfirmationComponent> baseFragment) {
    fragmentInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(BaseDialogFragment<ConfirmationPresenterImpl, ConfirmationView, ConfirmationComponent> baseDialogFragment) {
    dialogFragmentInjector.injectMembers(baseDialogFragment);
  }

  @Override
  public ConfirmationPresenterImpl presenter() {
    // Returns the same instance on every call for the life of this component.
    return presenterProvider.get();
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ConfirmationPresenterImpl, ConfirmationView, ConfirmationViewModel, DialogConfirmationBinding, ConfirmationComponent> baseActivity) {
    mvpvmActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ConfirmationPresenterImpl, ConfirmationView, ConfirmationViewModel, DialogConfirmationBinding, ConfirmationComponent> baseFragment) {
    mvpvmFragmentInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ConfirmationPresenterImpl, ConfirmationView, ConfirmationViewModel, DialogConfirmationBinding, ConfirmationComponent> baseDialogFragment) {
    mvpvmDialogFragmentInjector.injectMembers(baseDialogFragment);
  }

  /**
   * Asks the AppComponent again on every get, with no caching; a null router fails with
   * NullPointerException from checkNotNull.
   */
  private static class RouterProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    RouterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(appComponent.getScreenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public ConfirmationComponent build() {
      // This catches only a setAppComponent call that was never made, because setAppComponent
      // itself rejects null.
      if (appComponent == null)  {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new DaggerConfirmationComponent(this);
    }
  
    // The module is only null-checked; the component does not use it
    @Deprecated
    public Builder setActivityModule(ContextModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }
  
    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException at once instead of failing later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
