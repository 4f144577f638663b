/*
 * Implements the quality dialog component by building Dagger providers and members injectors by
 * hand. Construction goes through Builder, which requires an AppComponent. initialize creates one
 * router provider that asks the app component on every get, and one double-checked presenter
 * provider, and passes both to an injector for each base screen type. Each inject overload
 * forwards to its matching injector, and presenter() reads the same provider. So within one
 * component instance, every injection and every presenter() call gets the same presenter and the
 * same view model.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.quality;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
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
import com.talbetra.switchmateapp.binding.DialogQualityBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class QualityDialogComponentImpl implements QualityDialogComponent {
  /**
   * Not cached here: each get calls appComponent.screenRouterManager() again, so the app component
   * decides whether the router is shared.
   */
  private Provider<ScreenRouterManager> routerManagerProvider;

  private Provider<QualityPresenterImpl> presenterProvider;

  private MembersInjector<BaseActivity<QualityPresenterImpl, QualityView, QualityDialogComponent>>
      baseActivityInjector;

  private MembersInjector<BaseFragment<QualityPresenterImpl, QualityView, QualityDialogComponent>>
      baseFragmentInjector;

  private MembersInjector<
          BaseDialogFragment<QualityPresenterImpl, QualityView, QualityDialogComponent>>
      baseDialogFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              QualityPresenterImpl,
              QualityView,
              QualityViewModel,
              DialogQualityBinding,
              QualityDialogComponent>>
      mvpvmActivityInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              QualityPresenterImpl,
              QualityView,
              QualityViewModel,
              DialogQualityBinding,
              QualityDialogComponent>>
      mvpvmFragmentInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              QualityPresenterImpl,
              QualityView,
              QualityViewModel,
              DialogQualityBinding,
              QualityDialogComponent>>
      mvpvmDialogFragmentInjector;

  private MembersInjector<QualityDialog> qualityDialogInjector;

  /**
   * Reached only through Builder.build, which has already checked that appComponent is set.
   */
  private QualityDialogComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because every injector below receives this field's current value; built after
    // them, they would hold null.
    this.routerManagerProvider = new ScreenRouterManagerProvider(builder.appComponent);

    // One presenter provider serves every injector and presenter(). The no-op members injector means
    // construction alone sets up the presenter, including the actions it wires into its view
    // model.
    this.presenterProvider =
        DoubleCheck.provider(
            QualityPresenterFactory.create(
                MembersInjectors.noOp(), QualityViewModelFactory.create()));

    // The mvp activity injectors take the router before the presenter, while the dialog-fragment
    // injectors take the presenter first.
    this.baseActivityInjector =
        BaseActivity_MembersInjector.create(this.routerManagerProvider, this.presenterProvider);

    // The fragment injectors receive only the presenter and get no router.
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(this.presenterProvider);

    this.baseDialogFragmentInjector =
        BaseDialogFragment_MembersInjector.create(this.presenterProvider, this.routerManagerProvider);

    this.mvpvmActivityInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            this.routerManagerProvider, this.presenterProvider);

    this.mvpvmFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            this.presenterProvider);

    this.mvpvmDialogFragmentInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            this.presenterProvider, this.routerManagerProvider);

    // Sets the presenter and router through the mvp BaseDialogFragment helpers;
    // QualityDialog.inject() reaches this through injectQualityDialog.
    this.qualityDialogInjector =
        QualityDialogMembersInjector.create(
            this.presenterProvider, this.routerManagerProvider);
  }

  /**
   * This overload and the other inject overloads implement the generic UIComponent contract; the
   * quality dialog itself is injected through injectQualityDialog.
   */
  @Override
  public void inject(BaseActivity<QualityPresenterImpl, QualityView, QualityDialogComponent> view) {
    baseActivityInjector.injectMembers(view);
  }

  @Override
  public void inject(BaseFragment<QualityPresenterImpl, QualityView, QualityDialogComponent> view) {
    baseFragmentInjector.injectMembers(view);
  }

  @Override
  public void inject(
      BaseDialogFragment<QualityPresenterImpl, QualityView, QualityDialogComponent> view) {
    baseDialogFragmentInjector.injectMembers(view);
  }

  /**
   * The first call builds the presenter and its view model; later calls return that same instance,
   * which is also the one injected into views.
   */
  @Override
  public QualityPresenterImpl presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              QualityPresenterImpl,
              QualityView,
              QualityViewModel,
              DialogQualityBinding,
              QualityDialogComponent>
          view) {
    mvpvmActivityInjector.injectMembers(view);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              QualityPresenterImpl,
              QualityView,
              QualityViewModel,
              DialogQualityBinding,
              QualityDialogComponent>
          view) {
    mvpvmFragmentInjector.injectMembers(view);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              QualityPresenterImpl,
              QualityView,
              QualityViewModel,
              DialogQualityBinding,
              QualityDialogComponent>
          view) {
    mvpvmDialogFragmentInjector.injectMembers(view);
  }

  /**
   * Called from QualityDialog.inject(); a null dialog is rejected by the injector with
   * NullPointerException.
   */
  @Override
  public void injectQualityDialog(QualityDialog qualityDialog) {
    qualityDialogInjector.injectMembers(qualityDialog);
  }

  /**
   * Adapts the app component's router accessor to a Provider so it can be handed to the injectors.
   */
  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = appComponent.screenRouterManager();
      // A null router fails here with NullPointerException as soon as it is requested, not later
      // when the dialog uses it.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Builder method calls may come in any order; only appComponent is required before build.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public QualityDialogComponent build() {
      // Building without an app component fails at once with IllegalStateException naming
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new QualityDialogComponentImpl(this);
    }

    /**
     * Only null-checks the module and then discards it, because nothing in this component reads
     * it; QualityDialog still passes one, so removing this method means changing that call.
     */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * A null argument throws NullPointerException here rather than at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
