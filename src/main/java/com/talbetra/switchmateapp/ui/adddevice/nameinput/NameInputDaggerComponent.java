/*
 * Builds the object graph for the name-input screen from an application-level AppComponent and
 * injects the screen's base activity, fragment or dialog classes. Construction goes through
 * Builder, which requires an AppComponent. initialize then wraps each AppComponent accessor in a
 * null-checking Provider and feeds those into a memoized presenter provider. It hands that
 * presenter provider, plus the screen router where the base class takes one, to one members
 * injector per supported base class. Every inject method and presenter() draw on the same memoized
 * provider, so one component yields a single presenter.
 */
package com.talbetra.switchmateapp.ui.adddevice.nameinput;

import com.cyvenix.core.ResourcesProvider;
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
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NameInputDaggerComponent implements NameInputComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later call returns
   * that same instance for as long as this component lives.
   */
  private Provider<NameInputPresenter> nameInputPresenterProvider;

  /**
   * This provider and the four below are backed by AppComponent: each get() calls the app
   * component's accessor again and throws NullPointerException if that accessor returns null.
   */
  private Provider<ScreenRouterManager> getScreenRouterManagerProvider;

  private Provider<SwitchmateRepository> getSwitchmateRepositoryProvider;

  private Provider<RxSchedulers> getRxSchedulersProvider;

  private Provider<SwitchmateState> getSwitchmateStateProvider;

  private Provider<ResourcesProvider> getResourcesProviderProvider;

  /**
   * There is one injector for each base class that can host the screen. The MVP injectors here and
   * the MVPVM injectors below differ only in their generic signature and in whether the router
   * manager is injected.
   */
  private MembersInjector<BaseActivity<NameInputPresenter, NameInputView, NameInputComponent>>
      baseActivityMembersInjector;

  private MembersInjector<BaseFragment<NameInputPresenter, NameInputView, NameInputComponent>>
      baseFragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<NameInputPresenter, NameInputView, NameInputComponent>>
      baseDialogFragmentMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              NameInputPresenter,
              NameInputView,
              NameInputViewModel,
              DialogLocationInputBinding,
              NameInputComponent>>
      mvpvmActivityMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              NameInputPresenter,
              NameInputView,
              NameInputViewModel,
              DialogLocationInputBinding,
              NameInputComponent>>
      mvpvmFragmentMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              NameInputPresenter,
              NameInputView,
              NameInputViewModel,
              DialogLocationInputBinding,
              NameInputComponent>>
      mvpvmDialogFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that an
   * AppComponent was supplied.
   */
  private NameInputDaggerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. The app-backed providers are assigned first because the presenter factory
   * captures them, and the presenter provider must exist before the members injectors that capture
   * it. In any other order those factories would be handed fields that are still null.
   */
  private void initialize(final Builder builder) {
    this.getScreenRouterManagerProvider =
        new Provider<ScreenRouterManager>() {
          // Captured when the provider is created, so calling applicationComponent on the same
          // builder afterwards does not change what this component uses.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ScreenRouterManager get() {
            ScreenRouterManager provided = appComponent.screenRouterManager();
            // An AppComponent accessor that returns null is treated as a wiring error and fails on
            // first use rather than injecting null into a screen.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.getSwitchmateRepositoryProvider =
        new Provider<SwitchmateRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SwitchmateRepository get() {
            SwitchmateRepository provided = appComponent.switchmateRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.getRxSchedulersProvider =
        new Provider<RxSchedulers>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxSchedulers get() {
            RxSchedulers provided = appComponent.rxSchedulers();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.getSwitchmateStateProvider =
        new Provider<SwitchmateState>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SwitchmateState get() {
            SwitchmateState provided = appComponent.switchmateState();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.getResourcesProviderProvider =
        new Provider<ResourcesProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ResourcesProvider get() {
            ResourcesProvider provided = appComponent.resourcesProvider();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // NameInputViewModelFactory makes a new view model on each get(), but DoubleCheck memoizes the
    // presenter, so only one view model is made per component. The no-op members injector means
    // the presenter gets all its dependencies through its constructor.
    this.nameInputPresenterProvider =
        DoubleCheck.provider(
            NameInputPresenterFactory.create(
                MembersInjectors.<NameInputPresenter>noOp(),
                NameInputViewModelFactory.create(),
                getSwitchmateRepositoryProvider,
                getRxSchedulersProvider,
                getSwitchmateStateProvider,
                getResourcesProviderProvider));
    // Activity and dialog injectors receive both the router manager and the presenter, while
    // fragment injectors receive only the presenter. The dialog injectors take their arguments in
    // presenter, router order, the reverse of the activity ones.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            getScreenRouterManagerProvider, nameInputPresenterProvider);
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(nameInputPresenterProvider);
    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(
            nameInputPresenterProvider, getScreenRouterManagerProvider);
    this.mvpvmActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            getScreenRouterManagerProvider, nameInputPresenterProvider);
    this.mvpvmFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            nameInputPresenterProvider);
    this.mvpvmDialogFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            nameInputPresenterProvider, getScreenRouterManagerProvider);
  }

  /**
   * Each inject overload forwards to the members injector for that base class, which injects the
   * shared presenter into the given screen instance.
   */
  @Override
  public void inject(BaseActivity<NameInputPresenter, NameInputView, NameInputComponent> activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<NameInputPresenter, NameInputView, NameInputComponent> fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<NameInputPresenter, NameInputView, NameInputComponent> fragment) {
    baseDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Returns the memoized presenter, the same object this component injects into screens.
   */
  @Override
  public NameInputPresenter presenter() {
    return nameInputPresenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              NameInputPresenter,
              NameInputView,
              NameInputViewModel,
              DialogLocationInputBinding,
              NameInputComponent>
          activity) {
    mvpvmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              NameInputPresenter,
              NameInputView,
              NameInputViewModel,
              DialogLocationInputBinding,
              NameInputComponent>
          fragment) {
    mvpvmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              NameInputPresenter,
              NameInputView,
              NameInputViewModel,
              DialogLocationInputBinding,
              NameInputComponent>
          fragment) {
    mvpvmDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * applicationComponent must be called before build, otherwise build throws IllegalStateException
   * naming AppComponent.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public NameInputComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NameInputDaggerComponent(this);
    }

    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Rejects null at once through Preconditions, so a missing AppComponent fails here with
     * NullPointerException rather than later.
     */
    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
