/*
 * Builds the choose-version dialog's object graph from an AppComponent. Builder.build requires the
 * app component. initialize then wires, in order, providers that pull PrefsManager and
 * ScreenRouterManager from it, a cached presenter, an injector for each base screen type and the
 * dialog's own injector. Each inject method delegates to its matching injector, and presenter()
 * returns the cached presenter. The order inside initialize matters, because each create call
 * captures the provider references it is given at that moment.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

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
import com.talbetra.switchmateapp.binding.DialogLocationInputBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class DaggerVersionDialogComponent implements VersionDialogComponent {
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ChooseVersionPresenter> presenterProvider;

  /**
   * One injector for each base screen type the UIComponent contract can inject, and all of them
   * share the cached presenter.
   */
  private MembersInjector<BaseActivity<ChooseVersionPresenter, ChooseVersionView, VersionDialogComponent>> activityMembersInjector;

  private MembersInjector<BaseFragment<ChooseVersionPresenter, ChooseVersionView, VersionDialogComponent>> fragmentMembersInjector;

  private MembersInjector<BaseDialogFragment<ChooseVersionPresenter, ChooseVersionView, VersionDialogComponent>> dialogMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ChooseVersionPresenter, ChooseVersionView, ChooseVersionViewModel, DialogLocationInputBinding, VersionDialogComponent>> mvpvmActivityMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ChooseVersionPresenter, ChooseVersionView, ChooseVersionViewModel, DialogLocationInputBinding, VersionDialogComponent>> mvpvmFragmentMembersInjector;

  private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ChooseVersionPresenter, ChooseVersionView, ChooseVersionViewModel, DialogLocationInputBinding, VersionDialogComponent>> mvpvmDialogMembersInjector;

  private Provider<VersionAdapter> adapterProvider;

  private MembersInjector<ChooseVersionDialog> chooseVersionDialogMembersInjector;

  /**
   * Only Builder.build calls this, and only after it has checked that the app component is set.
   */
  private DaggerVersionDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // These providers call the app component on every get(); nothing is cached at this level.
    this.screenRouterManagerProvider = new ScreenRouterManagerProvider(builder.applicationComponent);
    this.prefsManagerProvider = new PrefsManagerProvider(builder.applicationComponent);
    // The no-op injector means the presenter gets no field injection after its constructor runs.
    Provider<ChooseVersionPresenter> presenterProvider = ChooseVersionPresenter_Factory.create(
        MembersInjectors.<ChooseVersionPresenter>noOp(),
        ChooseVersionViewModel_Factory.create(),
        prefsManagerProvider);

    // DoubleCheck keeps the first presenter, so every injector and presenter() share one presenter, and
    // with it one view model, per component instance.
    this.presenterProvider = DoubleCheck.provider(presenterProvider);
    // The activity injector takes the router first and the presenter second, while the dialog
    // injectors take them in the reverse order; each call follows its own create signature.
    this.activityMembersInjector = BaseActivity_MembersInjector.create(screenRouterManagerProvider, this.presenterProvider);
    this.fragmentMembersInjector = BaseFragment_MembersInjector.create(this.presenterProvider);
    this.dialogMembersInjector = BaseDialogFragment_MembersInjector.create(this.presenterProvider, screenRouterManagerProvider);
    this.mvpvmActivityMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(screenRouterManagerProvider, this.presenterProvider);
    this.mvpvmFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(this.presenterProvider);
    this.mvpvmDialogMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(this.presenterProvider, screenRouterManagerProvider);
    // Not wrapped in DoubleCheck, so each injectDialog call gets a new adapter.
    this.adapterProvider = VersionAdapter_Factory.create(MembersInjectors.<VersionAdapter>noOp());
    // Built last because it captures both the cached presenter and the adapter provider set just
    // above.
    this.chooseVersionDialogMembersInjector = ChooseVersionDialog_MembersInjector.create(this.presenterProvider, screenRouterManagerProvider, adapterProvider);
  }

  @Override
  public void inject(BaseActivity<ChooseVersionPresenter, ChooseVersionView, VersionDialogComponent> baseActivity) {
    activityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseFragment<ChooseVersionPresenter, ChooseVersionView, VersionDialogComponent> baseFragment) {
    fragmentMembersInjector.injectMembers(baseFragment);
  }

  /**
   * The first call creates the presenter and its view model, and later calls return that same
   * pair.
   */
  @Override
  public ChooseVersionPresenter presenter() {
    return presenterProvider.get();
  }

  @Override
  public void inject(BaseDialogFragment<ChooseVersionPresenter, ChooseVersionView, VersionDialogComponent> baseDialogFragment) {
    dialogMembersInjector.injectMembers(baseDialogFragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ChooseVersionPresenter, ChooseVersionView, ChooseVersionViewModel, DialogLocationInputBinding, VersionDialogComponent> baseActivity) {
    mvpvmActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ChooseVersionPresenter, ChooseVersionView, ChooseVersionViewModel, DialogLocationInputBinding, VersionDialogComponent> baseFragment) {
    mvpvmFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ChooseVersionPresenter, ChooseVersionView, ChooseVersionViewModel, DialogLocationInputBinding, VersionDialogComponent> baseDialogFragment) {
    mvpvmDialogMembersInjector.injectMembers(baseDialogFragment);
  }

  /**
   * Called from ChooseVersionDialog.inject; it sets the presenter, the router and a fresh adapter.
   */
  @Override
  public void injectDialog(ChooseVersionDialog dialog) {
    chooseVersionDialogMembersInjector.injectMembers(dialog);
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Without applicationComponent(...) this throws IllegalStateException, with a message naming
     * AppComponent's canonical class name followed by " must be set".
     */
    public VersionDialogComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVersionDialogComponent(this);
    }

    /**
     * @deprecated The module instance is not used by this component; it is only checked for null.
     */
    @Deprecated
    public Builder uiModule(ContextModule uiModule) {
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * A null argument fails here with NullPointerException rather than later in build.
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts the app component's prefsManager() to a Provider, and a null result throws
   * NullPointerException with the stated message.
   */
  private static class PrefsManagerProvider implements Provider<PrefsManager> {
    private final AppComponent applicationComponent;

    PrefsManagerProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrefsManager get() {
      return Preconditions.checkNotNull(applicationComponent.prefsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts screenRouterManager() the same way, with the same null check.
   */
  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent applicationComponent;

    ScreenRouterManagerProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ScreenRouterManager get() {
      return Preconditions.checkNotNull(applicationComponent.screenRouterManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
