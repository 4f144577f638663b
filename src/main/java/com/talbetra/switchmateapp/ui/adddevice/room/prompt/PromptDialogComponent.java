/*
 * Builds the prompt dialog's dependency graph in the form Dagger generates: a builder that must be
 * given an app component, a provider that fetches the screen router from it, and one cached
 * presenter built around a fresh view model. Each inject overload passes a host screen to the
 * matching members injector, which sets the presenter and, for activity and dialog-fragment hosts,
 * the router. Both the classic MVP hosts and the view-model-based hosts are supported, with the
 * same two providers shared by all six injectors. Create instances only through
 * newBuilder().appComponent(...).build().
 */
package com.talbetra.switchmateapp.ui.adddevice.room.prompt;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.DialogManageLicationBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromptDialogComponent implements PromptComponent {
  /**
   * Resolved lazily: each get asks the app component again, so nothing about the router is cached
   * here.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  /**
   * Memoized by DoubleCheck, so presenter() and every inject call see the same PromptPresenterImpl
   * for this component's lifetime.
   */
  private Provider<PromptPresenterImpl> presenterProvider;

  private MembersInjector<BaseActivity<PromptPresenterImpl, PromptView, PromptComponent>> baseActivityInjector;

  private MembersInjector<BaseFragment<PromptPresenterImpl, PromptView, PromptComponent>> baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<PromptPresenterImpl, PromptView, PromptComponent>> baseDialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<PromptPresenterImpl, PromptView, PromptViewModel, DialogManageLicationBinding, PromptComponent>> vmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<PromptPresenterImpl, PromptView, PromptViewModel, DialogManageLicationBinding, PromptComponent>> vmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<PromptPresenterImpl, PromptView, PromptViewModel, DialogManageLicationBinding, PromptComponent>> vmDialogFragmentInjector;

  private PromptDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both providers must be assigned before the injectors below, because each create call
    // captures the provider values at that moment; reordering would hand the injectors null
    // providers.
    this.routerManagerProvider = new RouterManagerProvider(builder.appComponent);
    // The no-op members injector means the presenter gets nothing beyond its constructor argument,
    // a new PromptViewModel from the singleton factory.
    this.presenterProvider = DoubleCheck.provider(
        PromptPresenterFactory.create(MembersInjectors.noOp(), PromptViewModelFactory.getInstance()));
    // Fragment injectors take only the presenter provider; activity and dialog-fragment injectors
    // also take the router provider, and their create calls list the two arguments in differing
    // orders.
    this.baseActivityInjector = BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);
    this.vmActivityInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
    this.vmFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
    this.vmDialogFragmentInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);
  }

  @Override
  public void inject(BaseActivity<PromptPresenterImpl, PromptView, PromptComponent> activity) {
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<PromptPresenterImpl, PromptView, PromptComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<PromptPresenterImpl, PromptView, PromptComponent> fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public PromptPresenterImpl presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<PromptPresenterImpl, PromptView, PromptViewModel, DialogManageLicationBinding, PromptComponent> activity) {
    vmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<PromptPresenterImpl, PromptView, PromptViewModel, DialogManageLicationBinding, PromptComponent> fragment) {
    vmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<PromptPresenterImpl, PromptView, PromptViewModel, DialogManageLicationBinding, PromptComponent> fragment) {
    vmDialogFragmentInjector.injectMembers(fragment);
  }

  private static class RouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    RouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      // Fails with a NullPointerException carrying this message if the app component returns no
      // router, instead of injecting null.
      return Preconditions.checkNotNull(appComponent.screenRouterManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public PromptComponent build() {
      // build refuses to proceed without an app component, so a forgotten appComponent(...) call
      // fails at build time rather than at first injection.
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PromptDialogComponent(this);
    }

    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
