/*
 * Builds the object graph for the video folder screen from an AppComponent. The Builder requires
 * the AppComponent, and initialize wraps four of its accessors in small Provider classes. Those
 * feed a memoized presenter provider, which is handed to one MembersInjector per supported base
 * screen type plus one for VideoFolderFragment. Each inject overload only forwards to its matching
 * injector, so nothing is built until a provider's get is first called. The adapter provider is
 * not memoized, so each injectFragment call gets its own adapter.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import android.content.Context;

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
import com.talbetra.switchmateapp.binding.FragmentCubeVideoFolderBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the video folder screen. Every inject method and presenter() share one presenter instance
 * for the lifetime of one component.
 */
public final class DaggerCubeVideoComponent implements CubeVideoComponent {
  /**
   * Calls AppComponent.screenRouterManager on every get; the presenter factory and the activity
   * and dialog injectors all use it.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<Context> contextProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * Memoized by DoubleCheck, so only the first get constructs the presenter, and later gets and
   * every injector receive that same object.
   */
  private Provider<VideoFolderPresenterImpl> presenterProvider;

  private MembersInjector<
          BaseActivity<VideoFolderPresenterImpl, VideoFolderView, CubeVideoComponent>>
      baseActivityInjector;

  private MembersInjector<
          BaseFragment<VideoFolderPresenterImpl, VideoFolderView, CubeVideoComponent>>
      baseFragmentInjector;

  private MembersInjector<
          BaseDialogFragment<
              VideoFolderPresenterImpl, VideoFolderView, CubeVideoComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              VideoFolderPresenterImpl, VideoFolderView, VideoFolderViewModel, FragmentCubeVideoFolderBinding, CubeVideoComponent>>
      mvpvmBaseActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              VideoFolderPresenterImpl, VideoFolderView, VideoFolderViewModel, FragmentCubeVideoFolderBinding, CubeVideoComponent>>
      mvpvmBaseFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              VideoFolderPresenterImpl, VideoFolderView, VideoFolderViewModel, FragmentCubeVideoFolderBinding, CubeVideoComponent>>
      mvpvmBaseDialogFragmentInjector;

  /**
   * Not memoized: every get builds a new VideoListAdapter.
   */
  private Provider<VideoListAdapter> adapterProvider;

  private MembersInjector<VideoFolderFragment> fragmentInjector;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(
      BaseActivity<VideoFolderPresenterImpl, VideoFolderView, CubeVideoComponent>
          activity) {
    baseActivityInjector.injectMembers(activity);
  }

  /**
   * Private so instances come only from Builder.build, which has already checked that the
   * AppComponent is set.
   */
  private DaggerCubeVideoComponent(Builder builder) {
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The four component-backed providers are assigned first because the presenter factory below
    // captures their current field values; assigning them later would pass nulls into it.
    this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.component);
    this.rxSchedulersProvider = new RxSchedulersFactory(builder.component);
    this.contextProvider = new ContextFactory(builder.component);
    this.resourcesProviderProvider = new ResourcesProviderFactory(builder.component);
    // Because DoubleCheck calls the factory once, the view model, router, schedulers, context and
    // resources are fetched a single time, at the first presenter request. The no-op injector
    // means nothing is set on the presenter after its constructor.
    this.presenterProvider =
        DoubleCheck.provider(
            VideoFolderPresenter_Factory.create(
                MembersInjectors.noOp(),
                VideoFolderViewModel_Factory.create(),
                this.screenRouterManagerProvider,
                rxSchedulersProvider,
                contextProvider,
                resourcesProviderProvider));
    // Every injector below reads presenterProvider when it is created, so these assignments must
    // stay after it.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(this.screenRouterManagerProvider, presenterProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, this.screenRouterManagerProvider);
    this.mvpvmBaseActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            this.screenRouterManagerProvider, presenterProvider);
    this.mvpvmBaseFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.mvpvmBaseDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, this.screenRouterManagerProvider);
    // The no-op injector means the adapter gets nothing beyond what its constructor sets.
    this.adapterProvider = VideoListAdapterFactory.create(MembersInjectors.noOp());
    // Sets both the presenter and the adapter, whereas the generic mvpvm fragment injector above
    // receives only the presenter provider.
    this.fragmentInjector =
        VideoFolderFragment_MembersInjector.create(presenterProvider, adapterProvider);
  }

  @Override
  public void inject(
      BaseFragment<VideoFolderPresenterImpl, VideoFolderView, CubeVideoComponent>
          fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<VideoFolderPresenterImpl, VideoFolderView, CubeVideoComponent>
          fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the component's single presenter, constructing it on this call if no injector has
   * requested it yet.
   */
  @Override
  public VideoFolderPresenterImpl presenter() {
    return presenterProvider.get();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              VideoFolderPresenterImpl, VideoFolderView, VideoFolderViewModel,
              FragmentCubeVideoFolderBinding, CubeVideoComponent>
          activity) {
    mvpvmBaseActivityInjector.injectMembers(activity);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              VideoFolderPresenterImpl, VideoFolderView, VideoFolderViewModel,
              FragmentCubeVideoFolderBinding, CubeVideoComponent>
          fragment) {
    mvpvmBaseFragmentInjector.injectMembers(fragment);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              VideoFolderPresenterImpl, VideoFolderView, VideoFolderViewModel,
              FragmentCubeVideoFolderBinding, CubeVideoComponent>
          fragment) {
    mvpvmBaseDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * The fragment calls this rather than a generic inject overload so that its adapter field is
   * filled as well.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void injectFragment(VideoFolderFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  /**
   * Collects the AppComponent; setComponent must be called before build or build throws.
   */
  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public CubeVideoComponent build() {
      // Fails at build with IllegalStateException when setComponent was never called, instead of
      // failing later inside a provider.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerCubeVideoComponent(this);
    }

    /**
     * Only rejects null; the module is not stored, so everything this component provides comes
     * from the AppComponent.
     */
    @Deprecated
    public Builder setModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      // A null argument throws NullPointerException here and leaves any previously set component
      // in place.
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }
  }

  /**
   * Adapts AppComponent.context to a Provider, calling it on every get without caching.
   */
  private static class ContextFactory implements Provider<Context> {
    private final AppComponent component;

    ContextFactory(AppComponent component) {
      this.component = component;
    }

    @SuppressWarnings("null")
    @Override
    public Context get() {
      Context provided = component.context();
      // A null from the AppComponent becomes an immediate NullPointerException instead of being
      // injected.
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same pattern as ContextFactory, for AppComponent.resourcesProvider, including the null check.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderFactory(AppComponent component) {
      this.component = component;
    }

    @SuppressWarnings("null")
    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = component.resourcesProvider();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same pattern as ContextFactory, for AppComponent.rxSchedulers, including the null check.
   */
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersFactory(AppComponent component) {
      this.component = component;
    }

    @SuppressWarnings("null")
    @Override
    public RxSchedulers get() {
      RxSchedulers provided = component.rxSchedulers();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Same pattern as ContextFactory, for AppComponent.screenRouterManager, including the null
   * check.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @SuppressWarnings("null")
    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = component.screenRouterManager();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
