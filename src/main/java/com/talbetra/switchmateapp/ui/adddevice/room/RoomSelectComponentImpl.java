/*
 * Assembles the room-selection screen's object graph from an AppComponent. Each outside dependency
 * comes through a small provider class that calls the matching AppComponent method on every get()
 * and throws if it returns null. These providers feed one cached presenter, an unscoped adapter
 * factory, and the injectors for the activity, fragment and dialog base classes. Instances come
 * only from Builder.build, which requires withComponent first. The constructor runs initialize, so
 * every field is assigned before any inject or presenter() call.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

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
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectRoomBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomSelectComponentImpl implements RoomSelectComponent {
  /**
   * Every provider and injector field is assigned once in initialize and not changed afterwards.
   */
  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  private Provider<SwitchmateState> switchmateStateProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SwitchmateRepository> repositoryProvider;

  private Provider<Context> contextProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<ResourcesProvider> resourcesProviderProvider;

  private Provider<RoomSelectPresenterImpl> presenterProvider;

  /**
   * These three injectors target the base classes in the mvp package; the next three target the
   * same-named classes in the mvpvm package, which also take a view model and a binding type.
   */
  private MembersInjector<BaseActivity<RoomSelectPresenterImpl, RoomSelectView, RoomSelectComponent>>
      activityMembersInjector;

  private MembersInjector<BaseFragment<RoomSelectPresenterImpl, RoomSelectView, RoomSelectComponent>>
      fragmentMembersInjector;

  private MembersInjector<
          BaseDialogFragment<RoomSelectPresenterImpl, RoomSelectView, RoomSelectComponent>>
      dialogFragmentMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              RoomSelectPresenterImpl, RoomSelectView, RoomSelectViewModel, FragmentAdddeviceSelectRoomBinding, RoomSelectComponent>>
      mvpvmActivityMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              RoomSelectPresenterImpl, RoomSelectView, RoomSelectViewModel, FragmentAdddeviceSelectRoomBinding, RoomSelectComponent>>
      mvpvmFragmentMembersInjector;

  private MembersInjector<
          com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              RoomSelectPresenterImpl, RoomSelectView, RoomSelectViewModel, FragmentAdddeviceSelectRoomBinding, RoomSelectComponent>>
      mvpvmDialogFragmentMembersInjector;

  /**
   * Unscoped, so each get() builds a new RoomAdapter.
   */
  private Provider<RoomAdapter> roomAdapterProvider;

  /**
   * Used only by injectDialog; it adds the adapter to what the plain dialog-fragment injectors
   * set.
   */
  private MembersInjector<RoomSelectDialogFragment> roomSelectDialogFragmentMembersInjector;

  /**
   * The only way to construct the component, since the constructor is private.
   */
  public static Builder builder() {  
    return new Builder();
  }

  @Override
  public void inject(
      BaseActivity<RoomSelectPresenterImpl, RoomSelectView, RoomSelectComponent> destActivity) {
    // Sets the router and the presenter on the activity.
    activityMembersInjector.injectMembers(destActivity);
  }

  private RoomSelectComponentImpl(Builder builder) {  
    // All wiring happens here, so a built component can inject immediately.
    initialize(builder);
  }

  private void initialize(final Builder builder) {  

    // These wrappers hold only the AppComponent reference; whether the returned objects are shared
    // depends on AppComponent's own methods.
    this.screenRouterManagerProvider =
        new ScreenRouterManagerProvider(builder.appComponent);

    this.switchmateStateProvider =
        new SwitchmateStateProvider(builder.appComponent);

    this.rxSchedulersProvider =
        new RxSchedulersProvider(builder.appComponent);

    this.repositoryProvider =
        new RepositoryProvider(builder.appComponent);

    this.contextProvider =
        new ContextProvider(builder.appComponent);

    this.prefsManagerProvider =
        new PrefsManagerProvider(builder.appComponent);

    this.resourcesProviderProvider =
        new ResourcesProviderProvider(builder.appComponent);

    // DoubleCheck keeps a single presenter per component. Every injector and presenter() therefore share
    // it, and the view model factory is used only when that presenter is first built.
    this.presenterProvider =
        DoubleCheck.provider(
            RoomSelectPresenterFactory.create(
                MembersInjectors.<RoomSelectPresenterImpl>noOp(),
                RoomSelectViewModel_Factory.getInstance(),
                screenRouterManagerProvider,
                switchmateStateProvider,
                rxSchedulersProvider,
                repositoryProvider,
                contextProvider,
                prefsManagerProvider,
                resourcesProviderProvider));
    // The activity injectors take the router first and the presenter second; the dialog ones take
    // the opposite order, matching each create signature.
    this.activityMembersInjector =
        BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
    // Fragments receive only the presenter, with no router.
    this.fragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);
    this.dialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    this.mvpvmActivityMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
            screenRouterManagerProvider, presenterProvider);
    this.mvpvmFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
            presenterProvider);
    this.mvpvmDialogFragmentMembersInjector =
        com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider);
    // With the no-op members injector, the factory just calls RoomAdapter's constructor.
    this.roomAdapterProvider =
        RoomAdapter_Factory.create(
            MembersInjectors.<RoomAdapter>noOp());
    // Receives the adapter provider itself, so each injectDialog call draws a fresh adapter.
    this.roomSelectDialogFragmentMembersInjector =
        RoomSelectDialogFragment_MembersInjector.create(
            presenterProvider, screenRouterManagerProvider, roomAdapterProvider);
  }

  @Override
  public void inject(
      BaseFragment<RoomSelectPresenterImpl, RoomSelectView, RoomSelectComponent> destFragment) {
    // Sets the presenter only.
    fragmentMembersInjector.injectMembers(destFragment);
  }

  @Override
  public void inject(
      BaseDialogFragment<RoomSelectPresenterImpl, RoomSelectView, RoomSelectComponent>
          destDialogFragment) {
    // Sets the presenter and router but not the adapter; RoomSelectDialogFragment calls
    // injectDialog instead.
    dialogFragmentMembersInjector.injectMembers(destDialogFragment);
  }

  @Override
  public RoomSelectPresenterImpl presenter() {
    // Returns the same instance that the injectors place into views.
    return presenterProvider.get();
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<
              RoomSelectPresenterImpl, RoomSelectView, RoomSelectViewModel, FragmentAdddeviceSelectRoomBinding, RoomSelectComponent>
          destActivity) {
    mvpvmActivityMembersInjector.injectMembers(destActivity);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<
              RoomSelectPresenterImpl, RoomSelectView, RoomSelectViewModel, FragmentAdddeviceSelectRoomBinding, RoomSelectComponent>
          destFragment) {
    mvpvmFragmentMembersInjector.injectMembers(destFragment);
  }

  @Override
  public void inject(
      com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<
              RoomSelectPresenterImpl, RoomSelectView, RoomSelectViewModel, FragmentAdddeviceSelectRoomBinding, RoomSelectComponent>
          destDialogFragment) {
    mvpvmDialogFragmentMembersInjector.injectMembers(destDialogFragment);
  }

  /**
   * The one inject method that also fills the adapter field.
   */
  @Override
  public void injectDialog(RoomSelectDialogFragment destDialogFragment) {
    roomSelectDialogFragmentMembersInjector.injectMembers(destDialogFragment);
  }

  /**
   * Collects the AppComponent before build; a Builder is obtained only through builder().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public RoomSelectComponent build() {
      // Fails fast with the missing type's name instead of letting a provider hit a null component
      // later.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RoomSelectComponentImpl(this);
    }

    /**
     * Checks the argument for null and then discards it; the Context in this graph comes from
     * AppComponent.context().
     */
    @Deprecated
    public Builder withModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder withComponent(AppComponent appComponent) {
      // Rejects null here, so the check in build only fires when withComponent was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * First of seven provider classes; each delegates to one AppComponent method.
   */
  private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
    private final AppComponent appComponent;

    ScreenRouterManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenRouterManager get() {
      ScreenRouterManager provided = appComponent.screenRouterManager();
      // A null from AppComponent becomes a NullPointerException with this message at the first
      // get() call, not at build time.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Reads switchmateState(), with the same null rule as above.
   */
  private static class SwitchmateStateProvider implements Provider<SwitchmateState> {
    private final AppComponent appComponent;

    SwitchmateStateProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateState get() {
      SwitchmateState provided = appComponent.switchmateState();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Reads rxSchedulers(), with the same null rule.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      RxSchedulers provided = appComponent.rxSchedulers();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Reads switchmateRepository(), with the same null rule.
   */
  private static class RepositoryProvider implements Provider<SwitchmateRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwitchmateRepository get() {
      SwitchmateRepository provided = appComponent.switchmateRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Reads context(); this is the Context the presenter receives, not one from ContextModule.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context provided = appComponent.context();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Reads prefsManager(), with the same null rule.
   */
  private static class PrefsManagerProvider implements Provider<PrefsManager> {
    private final AppComponent appComponent;

    PrefsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrefsManager get() {
      PrefsManager provided = appComponent.prefsManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Reads resourcesProvider(), with the same null rule.
   */
  private static class ResourcesProviderProvider implements Provider<ResourcesProvider> {
    private final AppComponent appComponent;

    ResourcesProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourcesProvider get() {
      ResourcesProvider provided = appComponent.resourcesProvider();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
