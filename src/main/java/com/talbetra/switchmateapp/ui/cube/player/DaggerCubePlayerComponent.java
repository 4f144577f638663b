/*
 * Dagger implementation of CubePlayerComponent. The builder requires an AppComponent, and
 * configure turns its router, schedulers and resources accessors into providers and feeds them
 * into a shared presenter provider. configure also builds six members injectors, one each for the
 * mvp and mvpvm base activity, fragment and dialog fragment, and all of them hand out that
 * presenter. presenter() and each inject overload only delegate to these fields, so configure must
 * run before any of them, which the private constructor ensures.
 */
package com.talbetra.switchmateapp.ui.cube.player;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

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
import com.talbetra.switchmateapp.binding.FragmentCubePlayerBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class DaggerCubePlayerComponent implements CubePlayerComponent {
  /**
   * Adapters that query the AppComponent on each get; they are assigned once, in configure.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Scoped presenter provider; every injector below receives this same provider.
   */
  private Provider<CloudPlaybackPresenter> presenterProvider;

  private MembersInjector<BaseActivity<CloudPlaybackPresenter, CubePlayerView, CubePlayerComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<CloudPlaybackPresenter, CubePlayerView, CubePlayerComponent>>
      baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<CloudPlaybackPresenter, CubePlayerView, CubePlayerComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              CloudPlaybackPresenter,
              CubePlayerView,
              CubePlayerViewModel,
              FragmentCubePlayerBinding,
              CubePlayerComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              CloudPlaybackPresenter,
              CubePlayerView,
              CubePlayerViewModel,
              FragmentCubePlayerBinding,
              CubePlayerComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              CloudPlaybackPresenter,
              CubePlayerView,
              CubePlayerViewModel,
              FragmentCubePlayerBinding,
              CubePlayerComponent>>
      mvpvmDialogFragmentInjector;

  private DaggerCubePlayerComponent(Builder builder) {
    configure(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void configure(Builder builder) {
    // The dependency providers are built first because the presenter factory and the injectors
    // below take them as arguments.
    this.screenRouterManagerProvider =
        new ScreenRouterManagerFactory(builder.component);
    this.rxSchedulersProvider = new RxSchedulersFactory(builder.component);
    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.component);
    // DoubleCheck makes every get return the same presenter, so presenter() and all injected screens share
    // one instance. The noOp injector adds nothing after construction.
    this.presenterProvider =
        DoubleCheck.provider(
            CloudPlaybackPresenter_Factory.create(
                MembersInjectors.noOp(),
                CubePlayerViewModel_Factory.getFactory(),
                rxSchedulersProvider,
                screenRouterManagerProvider,
                resourcesProviderProvider));
    // Only the activity and dialog fragment injectors also take the router, with the router first
    // for activities and second for dialogs; the fragment injectors take the presenter alone.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);
    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.mvpvmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);
  }

  @Override
  public CloudPlaybackPresenter presenter() {
    // The first call constructs the presenter together with its view model.
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              CloudPlaybackPresenter,
              CubePlayerView,
              CubePlayerViewModel,
              FragmentCubePlayerBinding,
              CubePlayerComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              CloudPlaybackPresenter,
              CubePlayerView,
              CubePlayerViewModel,
              FragmentCubePlayerBinding,
              CubePlayerComponent>
          fragment) {
    // CubePlayerFragment extends the mvpvm BaseFragment, so this is the overload whose type
    // matches it.
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              CloudPlaybackPresenter,
              CubePlayerView,
              CubePlayerViewModel,
              FragmentCubePlayerBinding,
              CubePlayerComponent>
          fragment) {
    mvpvmDialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseActivity<CloudPlaybackPresenter, CubePlayerView, CubePlayerComponent> activity) {
    // The plain mvp overloads take three type parameters and use the injectors that have no view
    // model or binding type.
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<CloudPlaybackPresenter, CubePlayerView, CubePlayerComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<CloudPlaybackPresenter, CubePlayerView, CubePlayerComponent> fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Collects the AppComponent; build refuses to run without it.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public CubePlayerComponent build() {
      // Fails with IllegalStateException naming AppComponent when setComponent was never called,
      // before any provider exists.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCubePlayerComponent(this);
    }

    @Deprecated
    public Builder setModule(ContextModule contextModule) {
      checkNotNull(contextModule);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      // checkNotNull throws on null, so a null AppComponent fails here rather than in build.
      this.component = checkNotNull(component);
      return this;
    }
  }

  /**
   * Each get asks the AppComponent again; this class caches nothing.
   */
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers rxSchedulers = component.rxSchedulers();
      // A null from the AppComponent becomes a NullPointerException at first use, for example when
      // the presenter is first built.
      if (rxSchedulers == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return rxSchedulers;
    }
  }

  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      // Same rule as the schedulers adapter: a null ResourcesProvider throws when it is requested.
      ResourcesProvider resourcesProvider = component.resourcesProvider();
      if (resourcesProvider == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return resourcesProvider;
    }
  }

  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      // Same rule again: a null ScreenRouterManager throws when it is requested, including when an
      // activity or dialog injector runs.
      ScreenRouterManager screenRouterManager = component.screenRouterManager();
      if (screenRouterManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return screenRouterManager;
    }
  }
}
