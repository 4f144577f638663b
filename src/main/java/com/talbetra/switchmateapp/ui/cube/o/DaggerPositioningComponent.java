/*
 * Assembles the positioning screen's dependencies from an AppComponent. Four providers call the
 * matching AppComponent method on every get and reject a null result. The presenter factory draws
 * from them and from a view-model factory. Six members injectors, one for each base screen class
 * in the mvp and mvpvm packages, share that presenter factory, and each inject overload hands its
 * target to the matching injector. Instances come only from
 * builder().setApplicationComponent(...).build(), which wires everything once in initialize,
 * before any inject or presenter call.
 */
package com.talbetra.switchmateapp.ui.cube.o;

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
import com.talbetra.switchmateapp.binding.FragmentCubePositioningBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerPositioningComponent implements PositioningComponent {
  /**
   * Each provider below wraps one AppComponent accessor and asks it again on every get; whether
   * results are shared depends on AppComponent, not on these wrappers.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<ResourcesProvider> resourcesProvider;

  /**
   * This is a plain factory, so every get() builds a new presenter with its own view model. Each
   * inject call and each call to presenter() therefore gets a separate instance.
   */
  private Provider<PositioningPresenterImpl> presenterProvider;

  /**
   * Used by the three-argument inject overloads; the activity and dialog injectors also receive
   * the router provider, while the fragment injector gets only the presenter provider.
   */
  private MembersInjector<BaseActivity<PositioningPresenterImpl, PositioningView, PositioningComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<PositioningPresenterImpl, PositioningView, PositioningComponent>>
      baseFragmentInjector;

  private MembersInjector<BaseDialogFragment<PositioningPresenterImpl, PositioningView, PositioningComponent>>
      baseDialogFragmentInjector;

  /**
   * The mvpvm base classes add the view model and binding types; PositioningFragment extends the
   * mvpvm BaseFragment, so it matches the overload that uses mvpvmFragmentInjector.
   */
  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              PositioningPresenterImpl, PositioningView, PositioningViewModel, FragmentCubePositioningBinding,
              PositioningComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              PositioningPresenterImpl, PositioningView, PositioningViewModel, FragmentCubePositioningBinding,
              PositioningComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              PositioningPresenterImpl, PositioningView, PositioningViewModel, FragmentCubePositioningBinding,
              PositioningComponent>>
      mvpvmDialogFragmentInjector;

  /**
   * The returned builder needs an application component before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(
      BaseActivity<PositioningPresenterImpl, PositioningView, PositioningComponent> target) {
    baseActivityInjector.injectMembers(target);
  }

  /**
   * Private, so construction always goes through Builder.build, which has already checked that
   * applicationComponent is set.
   */
  private DaggerPositioningComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters here. Each create call captures the provider objects it receives, so the four
   * AppComponent providers must exist before presenterProvider, and presenterProvider must exist
   * before the six injectors. Reordering would hand null providers to the later factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.screenRouterManagerProvider =
        new ScreenRouterManagerFactory(builder.applicationComponent);

    this.repositoryProvider = new RepositoryFactory(builder.applicationComponent);

    this.rxSchedulersProvider = new RxSchedulersFactory(builder.applicationComponent);

    this.resourcesProvider = new ResourcesProviderFactory(builder.applicationComponent);

    // The no-op injector means the presenter gets everything through its constructor.
    // PositioningViewModelFactory returns a new view model on each get.
    this.presenterProvider =
        PositioningPresenterFactory.create(
            MembersInjectors.noOp(),
            PositioningViewModelFactory.getInstance(),
            repositoryProvider,
            rxSchedulersProvider,
            screenRouterManagerProvider,
            resourcesProvider);

    // Activity injectors take the router and then the presenter, while dialog-fragment injectors
    // take the presenter and then the router, as each create signature expects.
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
  public void inject(
      BaseFragment<PositioningPresenterImpl, PositioningView, PositioningComponent> target) {
    baseFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(
      BaseDialogFragment<PositioningPresenterImpl, PositioningView, PositioningComponent> target) {
    baseDialogFragmentInjector.injectMembers(target);
  }

  /**
   * A null from any AppComponent accessor surfaces here as a NullPointerException before a
   * presenter is built.
   */
  @Override
  public PositioningPresenterImpl presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              PositioningPresenterImpl, PositioningView, PositioningViewModel, FragmentCubePositioningBinding,
              PositioningComponent>
          target) {
    mvpvmActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              PositioningPresenterImpl, PositioningView, PositioningViewModel, FragmentCubePositioningBinding,
              PositioningComponent>
          target) {
    mvpvmFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              PositioningPresenterImpl, PositioningView, PositioningViewModel, FragmentCubePositioningBinding,
              PositioningComponent>
          target) {
    mvpvmDialogFragmentInjector.injectMembers(target);
  }

  /**
   * Holds the single required input; setters return the builder so calls can be chained, as
   * PositioningFragment.buildComponent does.
   */
  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {}

    /**
     * Without an application component this fails with an IllegalStateException naming
     * AppComponent's canonical class name. Otherwise each call wires a new, independent component.
     */
    public PositioningComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPositioningComponent(this);
    }

    @Deprecated
    public Builder setUiModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Rejects null with a NullPointerException; a later call replaces an earlier one.
     */
    public Builder setApplicationComponent(AppComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }
  }

  /**
   * A null returned by AppComponent becomes a NullPointerException with the message below. The
   * other three factories follow the same shape.
   */
  private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provider = component.resourcesProvider();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Supplies the schedulers that the presenter uses for its io and main threads.
   */
  private static class RxSchedulersFactory implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provider = component.rxSchedulers();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Supplies the repository that the presenter queries by address and uses to switch positioning
   * mode.
   */
  private static class RepositoryFactory implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    RepositoryFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provider = component.switchmateRepository();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Supplies the router used by the presenter and by the activity and dialog injectors.
   */
  private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provider = component.screenRouterManager();
      Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }
}
