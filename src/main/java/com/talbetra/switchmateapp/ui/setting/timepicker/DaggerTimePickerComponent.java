/*
 * Assembles the time picker's object graph. initialize takes the router from the Builder's
 * AppComponent and builds the presenter from TimePickerPresenterFactory with
 * TimePickerViewModelFactory. It then gives both to six members injectors, one for each of the mvp
 * and mvpvm BaseActivity, BaseFragment and BaseDialogFragment. Because the presenter is held by
 * DoubleCheck and each factory call makes a new view model, each component has at most one
 * TimePickerViewModel. The router is the only value taken from the AppComponent, and callers go
 * through builder(), then setAppComponent, then build().
 */
package com.talbetra.switchmateapp.ui.setting.timepicker;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.DialogTimePickerBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the time picker's dependencies from an AppComponent. One presenter instance is shared by
 * every inject() call and by presenter() on the same component.
 */
public final class DaggerTimePickerComponent implements TimePickerComponent {
  /**
   * Used by the activity and dialog injectors; the fragment injectors take only the presenter.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  private Provider<TimePickerPresenterImpl> presenterProvider;

  private MembersInjector<BaseActivity<TimePickerPresenterImpl, TimePickerView, TimePickerComponent>>
      activityInjector;

  private MembersInjector<BaseFragment<TimePickerPresenterImpl, TimePickerView, TimePickerComponent>>
      fragmentInjector;

  private MembersInjector<
          BaseDialogFragment<TimePickerPresenterImpl, TimePickerView, TimePickerComponent>>
      dialogInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              TimePickerPresenterImpl,
              TimePickerView,
              TimePickerViewModel,
              DialogTimePickerBinding,
              TimePickerComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              TimePickerPresenterImpl,
              TimePickerView,
              TimePickerViewModel,
              DialogTimePickerBinding,
              TimePickerComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              TimePickerPresenterImpl,
              TimePickerView,
              TimePickerViewModel,
              DialogTimePickerBinding,
              TimePickerComponent>>
      mvpvmDialogInjector;

  private DaggerTimePickerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The router provider is assigned before the injectors that take it; moved after them, they
   * would receive null.
   */
  private void initialize(final Builder builder) {

    this.routerManagerProvider = new RouterManagerFactory(builder.appComponent);
    // The view model has no dependencies, so its provider is the shared factory singleton rather
    // than anything from the AppComponent. The presenter gets a no-op members injector, so its
    // constructor alone sets it up.
    this.presenterProvider =
        DoubleCheck.provider(
            TimePickerPresenterFactory.create(
                MembersInjectors.<TimePickerPresenterImpl>noOp(),
                TimePickerViewModelFactory.getInstance()));
    // Activity injectors take the router and then the presenter, and dialog injectors take the
    // presenter and then the router, matching each create signature.
    this.activityInjector =
        BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.dialogInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);
    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            routerManagerProvider, presenterProvider);
    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.mvpvmDialogInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, routerManagerProvider);
  }

  /**
   * Each inject overload forwards to its injector; the overload is chosen by the static type of
   * the argument.
   */
  @Override
  public void inject(BaseActivity<TimePickerPresenterImpl, TimePickerView, TimePickerComponent> activity) {
    activityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<TimePickerPresenterImpl, TimePickerView, TimePickerComponent> fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<TimePickerPresenterImpl, TimePickerView, TimePickerComponent> fragment) {
    dialogInjector.injectMembers(fragment);
  }

  /**
   * The first get() runs the factory and creates both the presenter and its view model; later
   * calls return that same presenter.
   */
  @Override
  public TimePickerPresenterImpl presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              TimePickerPresenterImpl,
              TimePickerView,
              TimePickerViewModel,
              DialogTimePickerBinding,
              TimePickerComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              TimePickerPresenterImpl,
              TimePickerView,
              TimePickerViewModel,
              DialogTimePickerBinding,
              TimePickerComponent>
          fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              TimePickerPresenterImpl,
              TimePickerView,
              TimePickerViewModel,
              DialogTimePickerBinding,
              TimePickerComponent>
          fragment) {
    mvpvmDialogInjector.injectMembers(fragment);
  }

  /**
   * A later setAppComponent does not alter components already built, since initialize hands the
   * AppComponent to RouterManagerFactory.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppComponent if setAppComponent was never called.
     */
    public TimePickerComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTimePickerComponent(this);
    }

    /**
     * Rejects null with NullPointerException; the module is not stored.
     */
    @Deprecated
    public Builder setUiModule(ContextModule uiModule) {
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Null is rejected here, so build() only finds null when this method was skipped.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The router field holds the AppComponent. Each get() asks it for screenRouterManager() again
   * and throws NullPointerException if that returns null.
   */
  private static class RouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent router;

    RouterManagerFactory(AppComponent router) {
      this.router = router;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(
          router.screenRouterManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
