/*
 * Builds the update dialog's dependency graph from a parent AppComponent and hands it to the
 * dialog and its base classes. Builder.build requires an AppComponent, and the private constructor
 * then runs initialize once. initialize creates a router supplier that reads from the parent on
 * demand and a presenter provider that builds a new presenter and view model per call. It then
 * creates one members injector per supported base class, each capturing those providers. Each
 * inject overload forwards its target to the injector for that base class, and presenter() draws
 * directly from the presenter provider.
 */
package com.talbetra.switchmateapp.ui.i0;

import dagger.MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.DialogUpdateBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class UpdateComponentImpl implements UpdateComponent {
  /**
   * Wraps the AppComponent given to the Builder; each get() asks that component again, and nothing
   * is cached here.
   */
  private Provider<ScreenRouterManager> routerProvider;

  /**
   * Unscoped. Each get() builds a new UpdatePresenter with a new UpdateViewModel, so presenter() and each
   * inject call receive different instances.
   */
  private Provider<UpdatePresenter> presenterProvider;

  /**
   * Injectors for the mvp-package base classes; the activity and dialog variants receive router
   * and presenter, while the fragment variant receives only the presenter.
   */
  private MembersInjector<BaseActivity<UpdatePresenter, UpdateView, UpdateComponent>>
      activityInjector;

  private MembersInjector<BaseFragment<UpdatePresenter, UpdateView, UpdateComponent>>
      fragmentInjector;

  private MembersInjector<BaseDialogFragment<UpdatePresenter, UpdateView, UpdateComponent>>
      dialogInjector;

  /**
   * Matching injectors for the mvpvm-package base classes, whose type arguments also carry the
   * view model and binding.
   */
  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              UpdatePresenter,
              UpdateView,
              UpdateViewModel,
              DialogUpdateBinding,
              UpdateComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              UpdatePresenter,
              UpdateView,
              UpdateViewModel,
              DialogUpdateBinding,
              UpdateComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              UpdatePresenter,
              UpdateView,
              UpdateViewModel,
              DialogUpdateBinding,
              UpdateComponent>>
      mvpvmDialogInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that an
   * AppComponent is set.
   */
  private UpdateComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder createBuilder() {
    return new Builder();
  }

  /**
   * Providers must be assigned before the injectors, because each create call copies the reference
   * it is passed at that moment; an injector built from a still-null field would keep null.
   */
  private void initialize(final Builder builder) {

    this.routerProvider = new ScreenRouterManagerSupplier(builder.appComponent);

    // No members are injected into the presenter after construction; its view model comes from the
    // singleton view model factory, which returns a new one per call.
    this.presenterProvider =
        UpdatePresenterFactory.create(
            MembersInjectors.noOp(), UpdateViewModelFactory.getInstance());

    this.activityInjector =
        BaseActivity_MembersInjector.create(this.routerProvider, this.presenterProvider);

    this.fragmentInjector = BaseFragment_MembersInjector.create(this.presenterProvider);

    // The argument order here is presenter then router, the reverse of the activity injectors.
    this.dialogInjector =
        BaseDialogFragment_MembersInjector.create(this.presenterProvider, this.routerProvider);

    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            this.routerProvider, this.presenterProvider);

    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            this.presenterProvider);

    this.mvpvmDialogInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            this.presenterProvider, this.routerProvider);
  }

  @Override
  public void inject(BaseActivity<UpdatePresenter, UpdateView, UpdateComponent> activity) {
    activityInjector.injectMembers(activity);
  }

  @Override
  public UpdatePresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(BaseFragment<UpdatePresenter, UpdateView, UpdateComponent> fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment<UpdatePresenter, UpdateView, UpdateComponent> fragment) {
    dialogInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              UpdatePresenter,
              UpdateView,
              UpdateViewModel,
              DialogUpdateBinding,
              UpdateComponent>
          activity) {
    mvpvmActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              UpdatePresenter,
              UpdateView,
              UpdateViewModel,
              DialogUpdateBinding,
              UpdateComponent>
          fragment) {
    mvpvmFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              UpdatePresenter,
              UpdateView,
              UpdateViewModel,
              DialogUpdateBinding,
              UpdateComponent>
          fragment) {
    mvpvmDialogInjector.injectMembers(fragment);
  }

  /**
   * Adapts screenRouterManager() on the parent component to a Provider and throws
   * NullPointerException if that method returns null.
   */
  private static class ScreenRouterManagerSupplier implements Provider<ScreenRouterManager> {
    private final AppComponent component;

    ScreenRouterManagerSupplier(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager instance = component.screenRouterManager();
      Preconditions.checkNotNull(
          instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppComponent if appComponent(...) was never called with
     * a value.
     */
    public UpdateComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UpdateComponentImpl(this);
    }

    /**
     * Only rejects null; the module is not stored, so nothing in this component reads it.
     */
    @Deprecated
    public Builder module(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Throws NullPointerException at once for a null argument, so build() never receives a null
     * parent from this path.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
