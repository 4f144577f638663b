/*
 * Builds the dependency graph for the location input screen. The builder takes the app-wide
 * AppComponent, and initialize turns four of its getters into providers that feed one cached
 * presenter provider. Each inject overload passes a screen of one of six base-class shapes to the
 * matching members injector, which fills in the presenter and, for activities and dialogs, the
 * router manager. presenter() reads the same cached provider, so within one component every screen
 * and caller share a single presenter and its view model.
 */
package com.talbetra.switchmateapp.ui.adddevice.location;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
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

import javax.inject.Provider;

/**
 * Each component instance owns its own cached presenter provider, so every build() yields a
 * separate presenter graph.
 */
public final class DaggerLocationInputComponent implements LocationInputComponent {
  /**
   * These four providers call back into AppComponent on every get() and keep nothing, so whether
   * those objects are shared is up to AppComponent.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  private Provider<SwitchmateRepository> roomRepositoryProvider;

  private Provider<RxSchedulers> schedulersProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * All six injectors and presenter() use this provider, so the screen gets its presenter from the same
   * place whichever base class it extends.
   */
  private Provider<LocationInputPresenterImpl> presenterProvider;

  /**
   * The classic mvp and mvpvm base classes are distinct types with their own injectors, so each
   * shape keeps a separate injector; which one runs depends on the overload chosen for the
   * screen's static type.
   */
  private MembersInjector<BaseActivity<LocationInputPresenterImpl, LocationInputView, LocationInputComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<LocationInputPresenterImpl, LocationInputView, LocationInputComponent>>
      baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<LocationInputPresenterImpl, LocationInputView, LocationInputComponent>>
      baseDialogInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<LocationInputPresenterImpl, LocationInputView, LocationInputViewModel, DialogLocationInputBinding, LocationInputComponent>>
      mvpvmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<LocationInputPresenterImpl, LocationInputView, LocationInputViewModel, DialogLocationInputBinding, LocationInputComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<LocationInputPresenterImpl, LocationInputView, LocationInputViewModel, DialogLocationInputBinding, LocationInputComponent>>
      mvpvmDialogInjector;

  /**
   * Callers must call setAppComponent before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(
      BaseActivity<LocationInputPresenterImpl, LocationInputView, LocationInputComponent> activity) {
    // Fills the activity's injected fields with the router manager and the cached presenter.
    baseActivityInjector.injectMembers(activity);
  }

  /**
   * Only Builder.build() calls this, and only after checking appComponent, so initialize reads it
   * without a null check.
   */
  private DaggerLocationInputComponent(Builder builder) {
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The four app-level providers are assigned first because the presenter factory and the
    // injectors store the provider references that exist when they are created.
    this.routerManagerProvider =
        new ScreenRouterManagerProvider(builder.appComponent);
    this.roomRepositoryProvider =
        new RoomRepositoryProvider(builder.appComponent);
    this.schedulersProvider =
        new RxSchedulersProvider(builder.appComponent);
    this.resourcesProvider =
        new ResourcesProviderProvider(builder.appComponent);
    // DoubleCheck makes the first get() build the presenter and every later call, from any
    // injector or presenter(), return that same object. The noOp members injector sets no fields
    // after construction, and the view model factory gives the presenter a fresh
    // LocationInputViewModel.
    this.presenterProvider =
        DoubleCheck.provider(
            LocationInputPresenter_Factory.create(
                MembersInjectors.noOp(),
                LocationInputViewModel_Factory.getInstance(),
                roomRepositoryProvider,
                schedulersProvider,
                resourcesProvider));
    // Activity and dialog injectors also receive the router manager, and fragment injectors get
    // only the presenter. Argument order follows each create signature: router first for
    // activities, presenter first for dialogs.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogInjector =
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

  @Override
  public void inject(
      BaseFragment<LocationInputPresenterImpl, LocationInputView, LocationInputComponent>
          fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<LocationInputPresenterImpl, LocationInputView, LocationInputComponent>
          fragment) {
    baseDialogInjector.injectMembers(fragment);
  }

  @Override
  public LocationInputPresenterImpl presenter() {
    // Builds the presenter on the first call and returns the cached one afterwards.
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<LocationInputPresenterImpl, LocationInputView, LocationInputViewModel, DialogLocationInputBinding, LocationInputComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<LocationInputPresenterImpl, LocationInputView, LocationInputViewModel, DialogLocationInputBinding, LocationInputComponent>
          fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<LocationInputPresenterImpl, LocationInputView, LocationInputViewModel, DialogLocationInputBinding, LocationInputComponent>
          fragment) {
    // Sets the dialog's presenter and router manager from the shared providers.
    mvpvmDialogInjector.injectMembers(fragment);
  }

  /**
   * Collects the one required dependency; setters return this for chaining.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public LocationInputComponent build() {
      if (appComponent == null) {
        // A missing AppComponent fails here instead of at the first provider get().
        throw new IllegalStateException(com.talbetra.switchmateapp.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationInputComponent(this);
    }

    /**
     * Throws NullPointerException on null but stores nothing; only appComponent feeds the
     * providers.
     */
    @Deprecated
    public Builder setModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder setAppComponent(com.talbetra.switchmateapp.AppComponent appComponent) {
      // Null is rejected here, so build() sees null only when this setter was never called.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  /**
   * Adapts an AppComponent getter to a Provider. The three classes below work the same way: each
   * fetches again on every get() and throws NullPointerException with this message if AppComponent
   * returns null.
   */
  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = appComponent.getScreenRouterManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the repository the presenter queries for existing room names.
   */
  private static class RoomRepositoryProvider implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    RoomRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = appComponent.switchmateRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the schedulers whose main() the presenter observes results on.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = appComponent.rxSchedulers();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the string lookup the presenter uses for error messages.
   */
  private static class ResourcesProviderProvider implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = appComponent.resourcesProvider();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
