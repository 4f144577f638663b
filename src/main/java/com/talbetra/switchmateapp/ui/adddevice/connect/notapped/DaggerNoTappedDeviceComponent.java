/*
 * Wires the dependencies for the no-tapped-device screen. The builder takes an AppComponent, and
 * configure turns it into providers for the screen router and resources, one shared presenter, and
 * six member injectors, one for each base screen type in the mvp and mvpvm families. Each inject
 * method passes its screen to the matching injector, which sets the presenter and, for activities
 * and dialog fragments, also the screen router manager. The AppComponent is asked for its objects
 * each time a provider's get runs, not when the component is built. setApplicationComponent must
 * be called before build, or build throws.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect.notapped;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.DialogNoTappedDeviceBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Can only be created through builder(); the private constructor runs configure once, so every
 * field is set before any inject or presenter call.
 */
public final class DaggerNoTappedDeviceComponent implements NoTappedDeviceComponent {
  /**
   * Neither AppComponent-backed provider keeps what it returns; each get asks the AppComponent
   * again.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  /**
   * All six injectors and presenter() read the presenter through this one provider, so changing it
   * here changes what every screen receives.
   */
  private Provider<NoTappedDevicePresenterImpl> presenterProvider;

  private MembersInjector<BaseActivity<NoTappedDevicePresenterImpl, NoTappedDeviceView, NoTappedDeviceComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<NoTappedDevicePresenterImpl, NoTappedDeviceView, NoTappedDeviceComponent>>
      baseFragmentInjector;

  private MembersInjector<
          BaseDialogFragment<NoTappedDevicePresenterImpl, NoTappedDeviceView, NoTappedDeviceComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              NoTappedDevicePresenterImpl,
              NoTappedDeviceView,
              NoTappedDeviceViewModel,
              DialogNoTappedDeviceBinding,
              NoTappedDeviceComponent>>
      mvpvmBaseActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              NoTappedDevicePresenterImpl,
              NoTappedDeviceView,
              NoTappedDeviceViewModel,
              DialogNoTappedDeviceBinding,
              NoTappedDeviceComponent>>
      mvpvmBaseFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              NoTappedDevicePresenterImpl,
              NoTappedDeviceView,
              NoTappedDeviceViewModel,
              DialogNoTappedDeviceBinding,
              NoTappedDeviceComponent>>
      mvpvmBaseDialogFragmentInjector;

  private DaggerNoTappedDeviceComponent(NoTappedDeviceComponentBuilder builder) {
    configure(builder);
  }

  /**
   * Each call returns a new builder with no AppComponent set, and build fails until
   * setApplicationComponent has been called on it.
   */
  public static NoTappedDeviceComponentBuilder builder() {
    return new NoTappedDeviceComponentBuilder();
  }

  /**
   * Steps must run in this order: the AppComponent-backed providers come first because the
   * presenter factory and the injectors take them as arguments, and a field not yet assigned would
   * pass null into those factories.
   */
  private void configure(final NoTappedDeviceComponentBuilder builder) {
    this.screenRouterManagerProvider = new ScreenRouterManagerProvider(builder.component);
    this.resourcesProviderProvider = new ResourcesProviderProvider(builder.component);
    // DoubleCheck keeps the first presenter it creates, so presenter() and every inject call get the same
    // object. The noOp injector sets nothing on the presenter after construction. Its view model
    // comes from a factory that returns a new instance on each call, so that call happens only
    // once per component.
    this.presenterProvider =
        DoubleCheck.provider(
            NoTappedDevicePresenterFactory.create(
                MembersInjectors.noOp(),
                NoTappedDeviceViewModelFactory.create(),
                resourcesProviderProvider));

    // Activity injectors take (router, presenter) while dialog injectors take (presenter, router);
    // the Provider types differ, so a swapped order does not compile.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);

    // Fragments receive only the presenter, not the screen router.
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);

    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);

    // The mvpvm injectors take the same arguments as their mvp counterparts above.
    this.mvpvmBaseActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);

    this.mvpvmBaseFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);

    this.mvpvmBaseDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);
  }

  /**
   * Each inject overload forwards to one injector, and Java chooses the overload from the
   * argument's static type, so an mvpvm screen reaches the mvpvm injector.
   */
  @Override
  public void inject(
      BaseActivity<NoTappedDevicePresenterImpl, NoTappedDeviceView, NoTappedDeviceComponent>
          activity) {
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<NoTappedDevicePresenterImpl, NoTappedDeviceView, NoTappedDeviceComponent>
          fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the same object the injectors set on screens, because it comes from the DoubleCheck
   * provider; the first get, from here or from an injector, is the one that builds it.
   */
  @Override
  public NoTappedDevicePresenterImpl presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      BaseDialogFragment<NoTappedDevicePresenterImpl, NoTappedDeviceView, NoTappedDeviceComponent>
          fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              NoTappedDevicePresenterImpl,
              NoTappedDeviceView,
              NoTappedDeviceViewModel,
              DialogNoTappedDeviceBinding,
              NoTappedDeviceComponent>
          activity) {
    mvpvmBaseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              NoTappedDevicePresenterImpl,
              NoTappedDeviceView,
              NoTappedDeviceViewModel,
              DialogNoTappedDeviceBinding,
              NoTappedDeviceComponent>
          fragment) {
    mvpvmBaseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              NoTappedDevicePresenterImpl,
              NoTappedDeviceView,
              NoTappedDeviceViewModel,
              DialogNoTappedDeviceBinding,
              NoTappedDeviceComponent>
          fragment) {
    mvpvmBaseDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Holds the AppComponent until build; one builder can build several components, and each gets
   * its own presenter.
   */
  public static final class NoTappedDeviceComponentBuilder {
    private AppComponent component;

    private NoTappedDeviceComponentBuilder() {}

    /**
     * A null component here means setApplicationComponent was never called; the message names
     * AppComponent's canonical class name.
     */
    public NoTappedDeviceComponent build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoTappedDeviceComponent(this);
    }

    // The module is not used by this component; it is only checked for null.
    @Deprecated
    public NoTappedDeviceComponentBuilder setUiModule(
        ContextModule uiModule) {
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Rejects null immediately, so the check in build only catches the case where this was never
     * called.
     */
    public NoTappedDeviceComponentBuilder setApplicationComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts AppComponent.screenRouterManager() to a Provider; a null result fails with
   * NullPointerException at get time, not when the component is built.
   */
  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = component.screenRouterManager();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Read only by the presenter factory, and DoubleCheck keeps that factory's first result, so a
   * component that builds its presenter successfully asks the AppComponent for resources just
   * once.
   */
  private static class ResourcesProviderProvider implements Provider<ResourcesProvider> {
    private final AppComponent component;

    ResourcesProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = component.resourcesProvider();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
