/*
 * Wires the dependencies for the cube selection screen. The builder supplies an AppComponent, and
 * configure turns it into providers for the screen router, the switchmate repository and the Rx
 * schedulers, one shared LinkCubesPresenter, six base-class injectors, and one injector for
 * SelectCubesDialog itself. The dialog injector also sets a SelectCubesAdapter, which, unlike the
 * presenter, is built new each time it is requested. SelectCubesDialog is filled through
 * injectDialog, while the six inject overloads set only the presenter and, for activities and
 * dialog fragments, the router.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectCubesBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Can only be created through builder(); the private constructor runs configure once, so every
 * field is set before any inject, injectDialog or presenter call.
 */
public final class DaggerSelectCubesComponent implements SelectCubesComponent {
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  /**
   * The repository and scheduler providers are read only by the presenter factory, so with
   * DoubleCheck they are asked once per component when the presenter is built.
   */
  private Provider<SwitchmateRepository> deviceRepositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<LinkCubesPresenter> presenterProvider;

  private MembersInjector<BaseActivity<LinkCubesPresenter, SelectCubesView, SelectCubesComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<LinkCubesPresenter, SelectCubesView, SelectCubesComponent>>
      baseFragmentInjector;

  private MembersInjector<
          BaseDialogFragment<LinkCubesPresenter, SelectCubesView, SelectCubesComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              LinkCubesPresenter,
              SelectCubesView,
              LinkCubesViewModel,
              FragmentAdddeviceSelectCubesBinding,
              SelectCubesComponent>>
      mvpvmBaseActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              LinkCubesPresenter,
              SelectCubesView,
              LinkCubesViewModel,
              FragmentAdddeviceSelectCubesBinding,
              SelectCubesComponent>>
      mvpvmBaseFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              LinkCubesPresenter,
              SelectCubesView,
              LinkCubesViewModel,
              FragmentAdddeviceSelectCubesBinding,
              SelectCubesComponent>>
      mvpvmBaseDialogFragmentInjector;

  /**
   * Not wrapped in DoubleCheck, so each get creates a new adapter; injecting the same dialog twice
   * replaces its adapter.
   */
  private Provider<SelectCubesAdapter> adapterProvider;

  /**
   * The only injector that sets the dialog's adapter field; the base dialog fragment injectors
   * leave it untouched.
   */
  private MembersInjector<SelectCubesDialog> dialogMembersInjector;

  private DaggerSelectCubesComponent(SelectCubesComponentBuilder builder) {
    configure(builder);
  }

  public static SelectCubesComponentBuilder builder() {
    return new SelectCubesComponentBuilder();
  }

  /**
   * The AppComponent-backed providers must be assigned first because the presenter factory takes
   * two of them and the injectors take the router; adapterProvider must be set before
   * dialogMembersInjector for the same reason, or null would be passed in.
   */
  private void configure(final SelectCubesComponentBuilder builder) {
    this.screenRouterManagerProvider = new ScreenRouterManagerProvider(builder.component);
    this.deviceRepositoryProvider = new DeviceRepositoryProvider(builder.component);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.component);
    // DoubleCheck keeps one LinkCubesPresenter per component, built from the repository and
    // schedulers. Every injector and presenter() share it.
    this.presenterProvider =
        DoubleCheck.provider(
            LinkCubesPresenter_Factory.create(
                MembersInjectors.noOp(),
                LinkCubesViewModel_Factory.getInstance(),
                deviceRepositoryProvider,
                rxSchedulersProvider));

    // Activity injectors take (router, presenter) while dialog injectors take (presenter, router);
    // the Provider types differ, so a swapped order does not compile.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);

    // Fragments receive only the presenter, not the router.
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);

    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);

    this.mvpvmBaseActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);

    this.mvpvmBaseFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);

    this.mvpvmBaseDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);

    // noOp means nothing is set on the adapter after construction; its view model arrives later
    // through SelectCubesDialog.setViewModel.
    this.adapterProvider =
        SelectCubesAdapterFactory.create(MembersInjectors.noOp());
    this.dialogMembersInjector =
        SelectCubesDialogMembersInjector.create(
            presenterProvider, screenRouterManagerProvider, adapterProvider);
  }

  /**
   * Each inject overload forwards to one injector, and Java chooses the overload from the
   * argument's static type.
   */
  @Override
  public void inject(
      BaseActivity<LinkCubesPresenter, SelectCubesView, SelectCubesComponent> activity) {
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      BaseFragment<LinkCubesPresenter, SelectCubesView, SelectCubesComponent> fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<LinkCubesPresenter, SelectCubesView, SelectCubesComponent> fragment) {
    baseDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the same instance that was injected into screens, so the dialog and callers of
   * presenter() share its state; the first get, wherever it comes from, builds it.
   */
  @Override
  public LinkCubesPresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              LinkCubesPresenter,
              SelectCubesView,
              LinkCubesViewModel,
              FragmentAdddeviceSelectCubesBinding,
              SelectCubesComponent>
          activity) {
    mvpvmBaseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              LinkCubesPresenter,
              SelectCubesView,
              LinkCubesViewModel,
              FragmentAdddeviceSelectCubesBinding,
              SelectCubesComponent>
          fragment) {
    mvpvmBaseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              LinkCubesPresenter,
              SelectCubesView,
              LinkCubesViewModel,
              FragmentAdddeviceSelectCubesBinding,
              SelectCubesComponent>
          fragment) {
    mvpvmBaseDialogFragmentInjector.injectMembers(fragment);
  }

  /**
   * Unlike inject with a BaseDialogFragment, this also sets the adapter; SelectCubesDialog's
   * inject override calls this.
   */
  @Override
  public void injectDialog(SelectCubesDialog dialog) {
    dialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Holds the AppComponent until build; each build creates a component with its own presenter.
   */
  public static final class SelectCubesComponentBuilder {
    private AppComponent component;

    private SelectCubesComponentBuilder() {}

    /**
     * A null component here means setApplicationComponent was never called; the message names
     * AppComponent's canonical class name.
     */
    public SelectCubesComponent build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectCubesComponent(this);
    }

    // The module is not used by this component; it is only checked for null.
    @Deprecated
    public SelectCubesComponentBuilder setUiModule(
        ContextModule uiModule) {
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Rejects null immediately, so the check in build only catches the case where this was never
     * called.
     */
    public SelectCubesComponentBuilder setApplicationComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Asks AppComponent.screenRouterManager() on every get and throws NullPointerException if it
   * returns null.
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
   * Asks AppComponent.switchmateRepository() on each get and rejects null; it is reached only when
   * the presenter factory runs.
   */
  private static class DeviceRepositoryProvider implements Provider<SwitchmateRepository> {
    private final AppComponent component;

    DeviceRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = component.switchmateRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Asks AppComponent.rxSchedulers() on each get and rejects null; like the repository, it is
   * reached only through the presenter factory.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent component;

    RxSchedulersProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = component.rxSchedulers();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
