/*
 * Implements AlexaSetupComponent by pulling app-wide services out of an AppComponent and
 * assembling one screen presenter from them. Builder checks that an AppComponent was supplied;
 * initialize then creates a provider per service, then the scoped presenter provider, then the six
 * stored members injectors, one per base screen type. Each inject overload forwards its target to
 * the injector for its exact generic type, and presenter() returns the same instance those
 * injectors receive. The ContextModule handed to the builder is only null-checked.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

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
import com.talbetra.switchmateapp.binding.FragmentSettingsAlexaSetupBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.network.api.AlexaPairingApi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerAlexaSetupComponent implements AlexaSetupComponent {
  /**
   * Injectors for the three-parameter mvp base classes; the mvpvm variants below also carry view
   * model and binding types and need separate fields.
   */
  private MembersInjector<BaseActivity<AlexaSetupPresenter, AlexaView, AlexaSetupComponent>>
      activityInjector;

  private MembersInjector<BaseFragment<AlexaSetupPresenter, AlexaView, AlexaSetupComponent>>
      fragmentInjector;

  private MembersInjector<
          BaseDialogFragment<AlexaSetupPresenter, AlexaView, AlexaSetupComponent>>
      dialogFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              AlexaSetupPresenter, AlexaView, AlexaSetupViewModel, FragmentSettingsAlexaSetupBinding, AlexaSetupComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              AlexaSetupPresenter, AlexaView, AlexaSetupViewModel, FragmentSettingsAlexaSetupBinding, AlexaSetupComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              AlexaSetupPresenter, AlexaView, AlexaSetupViewModel, FragmentSettingsAlexaSetupBinding, AlexaSetupComponent>>
      mvpvmDialogFragmentInjector;

  /**
   * Scoped through DoubleCheck, so every consumer of this component shares one presenter.
   */
  private Provider<AlexaSetupPresenter> presenterProvider;

  /**
   * Each of these delegates to a matching AppComponent accessor, calling it on every get().
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<AlexaPairingApi> alexaPairingApiProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Only reachable from Builder.build, which has already rejected a missing appComponent.
   */
  private DaggerAlexaSetupComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Service providers must be assigned before presenterProvider, because the presenter factory
    // captures these field values when it is created; assigning them afterwards would hand it
    // nulls.
    this.screenRouterManagerProvider =
        new ScreenRouterManagerProvider(builder.appComponent);

    this.prefsManagerProvider = new PrefsManagerProvider(builder.appComponent);

    this.alexaPairingApiProvider = new PairingServiceProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.resourcesProviderProvider = new ResourcesProviderProvider(builder.appComponent);

    // DoubleCheck caches the first get(), so the factory builds the presenter, along with a fresh
    // view model, once per component; MembersInjectors.noOp() means nothing is injected after
    // construction.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            AlexaSetupPresenterFactory.create(
                MembersInjectors.noOp(),
                AlexaSetupViewModelFactory.create(),
                prefsManagerProvider,
                alexaPairingApiProvider,
                rxSchedulersProvider,
                screenRouterManagerProvider,
                resourcesProviderProvider));

    // Injectors are created after presenterProvider for the same reason: each captures the
    // provider reference at creation. Argument order follows each create signature, so the
    // activity injectors take the router first while the dialog injectors take the presenter
    // first.
    this.activityInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);

    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);

    this.dialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);

    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector
            .create(screenRouterManagerProvider, presenterProvider);

    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);

    this.mvpvmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector
            .create(presenterProvider, screenRouterManagerProvider);

    AlexaSetupFragmentMembersInjector.create(presenterProvider);
  }

  /**
   * Each inject overload is chosen by the target's exact generic base type and only delegates to
   * its injector.
   */
  @Override
  public void inject(
      BaseActivity<AlexaSetupPresenter, AlexaView, AlexaSetupComponent> activity) {
    activityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<AlexaSetupPresenter, AlexaView, AlexaSetupComponent> fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<AlexaSetupPresenter, AlexaView, AlexaSetupComponent>
          fragment) {
    dialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the cached scoped presenter; repeated calls give the same instance for this component.
   */
  @Override
  public AlexaSetupPresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              AlexaSetupPresenter, AlexaView, AlexaSetupViewModel, FragmentSettingsAlexaSetupBinding, AlexaSetupComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              AlexaSetupPresenter, AlexaView, AlexaSetupViewModel, FragmentSettingsAlexaSetupBinding, AlexaSetupComponent>
          fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              AlexaSetupPresenter, AlexaView, AlexaSetupViewModel, FragmentSettingsAlexaSetupBinding, AlexaSetupComponent>
          fragment) {
    mvpvmDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Collects the AppComponent; build() throws IllegalStateException if it was never set, and
   * appComponent() rejects null at once.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public AlexaSetupComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlexaSetupComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is null-checked and then discarded; nothing in this component reads it, though
     * AlexaSetupFragment still passes one.
     */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }
  }

  /**
   * Adapts AppComponent.screenRouterManager() to a Provider; a null result raises
   * NullPointerException with the message below instead of being returned.
   */
  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(
          appComponent.screenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for prefsManager(); each get() queries the app component again rather
   * than caching.
   */
  private static class PrefsManagerProvider implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      return Preconditions.checkNotNull(
          appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider for the pairing API through alexaPairingApi(), with the same null rejection.
   */
  private static class PairingServiceProvider implements Provider<AlexaPairingApi> {
    private final AppComponent appComponent;

    PairingServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AlexaPairingApi get() {
      return Preconditions.checkNotNull(
          appComponent.alexaPairingApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Schedulers come from rxSchedulers(); the presenter uses their io and main schedulers.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the resources accessor; the presenter reads its dialog strings through it.
   */
  private static class ResourcesProviderProvider implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      return Preconditions.checkNotNull(
          appComponent.resourcesProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
