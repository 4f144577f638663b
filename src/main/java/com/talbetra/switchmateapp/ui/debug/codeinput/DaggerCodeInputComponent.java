/*
 * Wires the code input component by hand. Three adapter Providers read ScreenRouterManager,
 * SwitchmateRepository and RxSchedulers from an AppComponent, and a DoubleCheck-wrapped factory
 * keeps one CodeInputPresenterImpl per component. Six members injectors push that presenter, plus
 * the router where the target needs it, into the base activity, fragment and dialog types of the
 * mvp and mvpvm packages. The Builder must be given an AppComponent before build(); the private
 * constructor then runs initialize once, and every later inject and presenter() call reuses the
 * providers it set up.
 */
package com.talbetra.switchmateapp.ui.debug.codeinput;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.DialogLocationInputBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class DaggerCodeInputComponent implements CodeInputComponent {
  /**
   * The three adapter providers are created once in initialize and query the AppComponent anew on
   * every get(), throwing NullPointerException if it returns null.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Scoped by DoubleCheck, so every injection target and presenter() share one presenter per
   * component instance.
   */
  private Provider<CodeInputPresenterImpl> presenterProvider;

  /**
   * One injector per base class; each is built from the shared providers, so the presenters they
   * inject are the same object.
   */
  private MembersInjector<BaseActivity<CodeInputPresenterImpl, CodeInputView, CodeInputComponent>>
      baseActivityMembersInjector;

  private MembersInjector<BaseFragment<CodeInputPresenterImpl, CodeInputView, CodeInputComponent>>
      baseFragmentMembersInjector;

  private MembersInjector<
          BaseDialogFragment<CodeInputPresenterImpl, CodeInputView, CodeInputComponent>>
      baseDialogFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm
              .BaseActivity<
          CodeInputPresenterImpl, CodeInputView, CodeInputViewModel, DialogLocationInputBinding,
          CodeInputComponent>>
      mvpvmBaseActivityMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              CodeInputPresenterImpl, CodeInputView, CodeInputViewModel, DialogLocationInputBinding,
              CodeInputComponent>>
      mvpvmBaseFragmentMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              CodeInputPresenterImpl, CodeInputView, CodeInputViewModel, DialogLocationInputBinding,
              CodeInputComponent>>
      mvpvmBaseDialogFragmentMembersInjector;

  /**
   * Only reachable through Builder.build(), which has already checked that an AppComponent is set.
   */
  private DaggerCodeInputComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the adapter providers are assigned before the presenter factory and the
   * injectors that capture them, and swapping these steps would pass null providers in.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.screenRouterManagerProvider =
        new ScreenRouterManagerProvider(builder.applicationComponent);
    this.repositoryProvider = new DataManagerProvider(builder.applicationComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.applicationComponent);
    // The view model provider is only called when the presenter is first created, so one
    // CodeInputViewModel backs the presenter for the component's life.
    this.presenterProvider =
        DoubleCheck.provider(
            CodeInputPresenter_Factory.create(
                MembersInjectors.<CodeInputPresenterImpl>noOp(),
                CodeInputViewModelFactory.create(),
                repositoryProvider,
                rxSchedulersProvider));
    // Activity and dialog injectors receive both the router and the presenter; fragment injectors
    // receive only the presenter.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    // The mvpvm variants mirror the mvp ones and use the same providers.
    this.mvpvmBaseActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);
    this.mvpvmBaseFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.mvpvmBaseDialogFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);
  }

  @Override
  public void inject(BaseActivity<CodeInputPresenterImpl, CodeInputView, CodeInputComponent> activity) {
    // Each inject overload delegates to the injector matching its parameter's exact base type;
    // Java picks the overload from the static type of the argument.
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<CodeInputPresenterImpl, CodeInputView, CodeInputComponent> fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<CodeInputPresenterImpl, CodeInputView, CodeInputComponent> fragment) {
    baseDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              CodeInputPresenterImpl, CodeInputView, CodeInputViewModel, DialogLocationInputBinding,
              CodeInputComponent>
          activity) {
    mvpvmBaseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              CodeInputPresenterImpl, CodeInputView, CodeInputViewModel, DialogLocationInputBinding,
              CodeInputComponent>
          fragment) {
    mvpvmBaseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              CodeInputPresenterImpl, CodeInputView, CodeInputViewModel, DialogLocationInputBinding,
              CodeInputComponent>
          fragment) {
    mvpvmBaseDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public CodeInputPresenterImpl presenter() {
    // Returns the same scoped instance that the injectors supply.
    return presenterProvider.get();
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {}

    public CodeInputComponent build() {
      // Fails fast with IllegalStateException when applicationComponent was never given, instead
      // of failing later inside a provider.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCodeInputComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder module(ContextModule contextModule) {
      // The module is null-checked and then dropped; nothing in the component reads it.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      // A null argument is rejected immediately; calling this again replaces the stored component.
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }
  }

  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent applicationComponent;

    ScreenRouterManagerProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ScreenRouterManager get() {
      // Asked on each get() rather than cached, so it returns whatever the AppComponent currently
      // provides.
      ScreenRouterManager provided = applicationComponent.screenRouterManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class DataManagerProvider implements Provider<SwitchmateRepository> {
    private final AppComponent applicationComponent;

    DataManagerProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SwitchmateRepository get() {
      // The repository comes from rootComponent(), used here as the SwitchmateRepository source.
      SwitchmateRepository provided = applicationComponent.rootComponent();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent applicationComponent;

    RxSchedulersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RxSchedulers get() {
      // Same null guard as the other adapters: a null from rxSchedulers() surfaces as
      // NullPointerException here rather than at the point of use.
      RxSchedulers provided = applicationComponent.rxSchedulers();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
