/*
 * Assembles the dependency graph for the recoverable dialog from an AppComponent. initialize
 * builds a screen router provider that asks the AppComponent on every call and a single-instance
 * dialog presenter provider, then one members injector for each of six base view types. Each
 * inject overload hands its argument to the matching injector. The builder must receive an
 * AppComponent before build(), and presenter() returns the same instance the injectors use.
 */
package com.talbetra.switchmateapp.ui.recoverable.dialog;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.FragmentUnknownBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecoverableDialogComponent implements RecoverableComponent {
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<RecoverableDialogPresenter> presenterProvider;

  /**
   * The six injectors cover the mvp and mvpvm variants of activity, fragment and dialog fragment
   * that use this component's presenter.
   */
  private MembersInjector<BaseActivity<RecoverableDialogPresenter, RecoverableMvpView, RecoverableComponent>> activityMembersInjector;

  private MembersInjector<BaseFragment<RecoverableDialogPresenter, RecoverableMvpView, RecoverableComponent>> fragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<RecoverableDialogPresenter, RecoverableMvpView, RecoverableComponent>> dialogMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<RecoverableDialogPresenter, RecoverableMvpView, RecoverableDialogViewModel, FragmentUnknownBinding, RecoverableComponent>> mvpvmActivityMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<RecoverableDialogPresenter, RecoverableMvpView, RecoverableDialogViewModel, FragmentUnknownBinding, RecoverableComponent>> mvpvmFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<RecoverableDialogPresenter, RecoverableMvpView, RecoverableDialogViewModel, FragmentUnknownBinding, RecoverableComponent>> mvpvmDialogMembersInjector;

  /**
   * Construction is private, so components come only from Builder.build(), which has already
   * checked the AppComponent.
   */
  private DaggerRecoverableDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Unscoped, so every get() goes back to appComponent.screenRouterManager() instead of caching
    // the router.
    this.screenRouterManagerProvider = new RouterManagerProvider(builder.appComponent);
    // DoubleCheck makes the presenter a single instance for this component, so every injector and
    // presenter() get the same one. The no-op injector means no fields are injected into it.
    this.presenterProvider = DoubleCheck.provider(RecoverableDialogPresenterFactory.create(MembersInjectors.<RecoverableDialogPresenter>noOp(), RecoverableDialogViewModelFactory.getInstance()));
    // The raw Provider casts let these typed providers fill injector parameters declared for the
    // base types, which is why initialize suppresses unchecked warnings. The activity injectors
    // take the router first while the dialog injectors take the presenter first; with raw types a
    // swap would still compile and fail only when a value is cast.
    this.activityMembersInjector =
        BaseActivity_MembersInjector.create(
            (Provider)screenRouterManagerProvider, (Provider)presenterProvider);
    // Fragment injectors receive only the presenter, so no router is injected into fragments.
    this.fragmentMembersInjector =
        BaseFragment_MembersInjector.create((Provider)presenterProvider);
    this.dialogMembersInjector =
        BaseDialogFragment_MembersInjector.create(
            (Provider)presenterProvider, (Provider)screenRouterManagerProvider);
    this.mvpvmActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            (Provider)screenRouterManagerProvider, (Provider)presenterProvider);
    this.mvpvmFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            (Provider)presenterProvider);
    this.mvpvmDialogMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            (Provider)presenterProvider, (Provider)screenRouterManagerProvider);
  }

  /**
   * Each inject overload delegates to the injector built for exactly that base type in initialize.
   */
  @Override
  public void inject(BaseActivity<RecoverableDialogPresenter, RecoverableMvpView, RecoverableComponent> activity) {
    activityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<RecoverableDialogPresenter, RecoverableMvpView, RecoverableComponent> fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<RecoverableDialogPresenter, RecoverableMvpView, RecoverableComponent> dialogFragment) {
    dialogMembersInjector.injectMembers(dialogFragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<RecoverableDialogPresenter, RecoverableMvpView, RecoverableDialogViewModel, FragmentUnknownBinding, RecoverableComponent> activity) {
    mvpvmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<RecoverableDialogPresenter, RecoverableMvpView, RecoverableDialogViewModel, FragmentUnknownBinding, RecoverableComponent> fragment) {
    mvpvmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<RecoverableDialogPresenter, RecoverableMvpView, RecoverableDialogViewModel, FragmentUnknownBinding, RecoverableComponent> dialogFragment) {
    mvpvmDialogMembersInjector.injectMembers(dialogFragment);
  }

  @Override
  public RecoverableDialogPresenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Required; a null argument throws right here from checkNotNull rather than later at build().
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only null-checks the module and discards it; nothing in this component uses a ContextModule,
     * so calling it has no other effect.
     */
    @Deprecated
    public Builder setContextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Throws IllegalStateException when setAppComponent was never called; otherwise the component
     * is built and initialised at once.
     */
    public RecoverableComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerRecoverableDialogComponent(this);
    }
  }

  /**
   * Adapts AppComponent.screenRouterManager() to a Provider; each get() throws
   * NullPointerException with the given message if the router is null.
   */
  private static class RouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    RouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(appComponent.screenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
