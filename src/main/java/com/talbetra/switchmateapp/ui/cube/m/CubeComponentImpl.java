/*
 * Builds the cube screen's dependency graph from an AppComponent. A Builder collects the parent
 * component, then initialize wraps each parent accessor in a small Provider and combines them into
 * one cached CameraPresenter provider and six members injectors. The injectors set the presenter,
 * and for activity and dialog types also the router, on the plain MVP and MVP-VM activity,
 * fragment and dialog base classes. Each provider reads the parent component only when get is
 * called, so nothing is fetched from AppComponent until a presenter or injection is first
 * requested.
 */
package com.talbetra.switchmateapp.ui.cube.m;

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
import com.talbetra.switchmateapp.binding.FragmentCubeLiveBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CubeComponentImpl implements CubeComponent {
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  private Provider<Context> contextProvider;

  /**
   * Wrapped in DoubleCheck, so every injector and every presenter() call on this component share a
   * single CameraPresenter.
   */
  private Provider<CameraPresenter> presenterProvider;

  /**
   * The activity and dialog injectors also receive the router manager provider, while the two
   * fragment injectors are given only the presenter provider.
   */
  private MembersInjector<BaseActivity<CameraPresenter, CubeView, CubeComponent>> activityInjector;

  private MembersInjector<BaseFragment<CameraPresenter, CubeView, CubeComponent>> fragmentInjector;

  private MembersInjector<BaseDialogFragment<CameraPresenter, CubeView, CubeComponent>> dialogFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<CameraPresenter, CubeView, CubeViewModel, FragmentCubeLiveBinding, CubeComponent>> mvpVmActivityInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<CameraPresenter, CubeView, CubeViewModel, FragmentCubeLiveBinding, CubeComponent>> mvpVmFragmentInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<CameraPresenter, CubeView, CubeViewModel, FragmentCubeLiveBinding, CubeComponent>> mvpVmDialogFragmentInjector;

  /**
   * Private, so instances come only from Builder.build, which has already verified that the parent
   * component is set.
   */
  private CubeComponentImpl(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.screenRouterManagerProvider = new ScreenRouterManagerProvider(builder.component);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.component);
    this.repositoryProvider = new RepositoryProvider(builder.component);
    this.resourcesProviderProvider = new ResourcesProviderProvider(builder.component);
    this.contextProvider = new ContextProvider(builder.component);
    // The first get builds a CameraPresenter with a fresh CubeViewModel, and later calls return
    // that same object; the no-op members injector means no field injection runs after
    // construction.
    this.presenterProvider = DoubleCheck.provider(CubePresenterFactory.create(
        MembersInjectors.<CameraPresenter>noOp(), 
        CubeViewModelFactory.create(), 
        rxSchedulersProvider, 
        repositoryProvider, 
        screenRouterManagerProvider, 
        resourcesProviderProvider, 
        contextProvider));
    this.activityInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.dialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    this.mvpVmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);
    this.mvpVmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.mvpVmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);
  }

  /**
   * Each inject overload forwards to the injector built for that base-class type, so the caller's
   * static type decides which fields are filled.
   */
  @Override
  public void inject(BaseActivity<CameraPresenter, CubeView, CubeComponent> activity) {  
    activityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment<CameraPresenter, CubeView, CubeComponent> fragment) {  
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<CameraPresenter, CubeView, CubeComponent> fragment) {  
    dialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the same cached presenter that the injectors hand to activities and fragments.
   */
  @Override
  public CameraPresenter presenter() {  
    return presenterProvider.get();
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<CameraPresenter, CubeView, CubeViewModel, FragmentCubeLiveBinding, CubeComponent> activity) {  
    mvpVmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<CameraPresenter, CubeView, CubeViewModel, FragmentCubeLiveBinding, CubeComponent> fragment) {  
    mvpVmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<CameraPresenter, CubeView, CubeViewModel, FragmentCubeLiveBinding, CubeComponent> fragment) {  
    mvpVmDialogFragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    /**
     * Only null-checks the module and then discards it; the graph takes its Context from
     * AppComponent.context(), so the module passed here has no effect.
     */
    @Deprecated 
    public Builder setUiModule(ContextModule uiModule) {  
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    private AppComponent component;

    private Builder() {  
    }

    /**
     * Rejects null at once with NullPointerException, so the check in build only catches a builder
     * on which setComponent was never called.
     */
    public Builder setComponent(AppComponent component) {  
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public CubeComponent build() {  
      // Fails fast with IllegalStateException, naming AppComponent, instead of building a graph
      // whose providers would fail later.
      if (component == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CubeComponentImpl(this);
    }
  }

  /**
   * Each nested provider holds the parent component and calls its accessor on every get without
   * caching; a null result throws NullPointerException with the message shown.
   */
  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {  
      return Preconditions.checkNotNull(component.screenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public RxSchedulers get() {  
      return Preconditions.checkNotNull(component.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    RepositoryProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {  
      // The repository is taken from the parent's rootComponent accessor.
      return Preconditions.checkNotNull(component.rootComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProviderProvider implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {  
      return Preconditions.checkNotNull(component.resourcesProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public Context get() {  
      return Preconditions.checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
