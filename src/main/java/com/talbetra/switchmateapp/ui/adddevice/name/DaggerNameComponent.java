/*
 * Builds the object graph for the device naming screen on top of an AppComponent. The Builder must
 * receive the AppComponent before build. initialize then wraps five of the AppComponent's
 * accessors in small providers and feeds them into one cached presenter provider. That presenter
 * provider goes to every member injector. Each inject overload only delegates to its injector. So
 * activities, fragments and dialogs injected from one component share the same NamePresenterImpl,
 * while each NameDeviceFragment injection gets a new NameAdapter.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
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
import com.talbetra.switchmateapp.binding.FragmentAdddeviceNameDeviceBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import javax.inject.Provider;

public final class DaggerNameComponent implements NameComponent {
    /**
     * Six injectors cover the base activity, fragment and dialog types of both the mvp and mvpvm
     * packages. Each fills the presenter, and the activity and dialog ones also fill the router
     * manager.
     */
    private MembersInjector<com.cyvenix.core.ui.presentation.mvp.BaseActivity<NamePresenterImpl, NameView, NameComponent>> activityInjector;
    private MembersInjector<com.cyvenix.core.ui.presentation.mvp.BaseFragment<NamePresenterImpl, NameView, NameComponent>> fragmentInjector;
    private MembersInjector<com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment<NamePresenterImpl, NameView, NameComponent>> dialogFragmentInjector;
    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<NamePresenterImpl, NameView, NameViewModel, FragmentAdddeviceNameDeviceBinding, NameComponent>> mvpvmActivityInjector;
    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<NamePresenterImpl, NameView, NameViewModel, FragmentAdddeviceNameDeviceBinding, NameComponent>> mvpvmFragmentInjector;
    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<NamePresenterImpl, NameView, NameViewModel, FragmentAdddeviceNameDeviceBinding, NameComponent>> mvpvmDialogFragmentInjector;
    /**
     * Wrapped in DoubleCheck: the first get builds the presenter, and later calls return that same
     * instance for this component.
     */
    private Provider<NamePresenterImpl> presenterProvider;
    /**
     * These five ask the AppComponent again on every get; none of them keeps the result.
     */
    private Provider<ScreenRouterManager> routerManagerProvider;
    private Provider<SwitchmateState> deviceStoreProvider;
    private Provider<RxSchedulers> schedulersProvider;
    private Provider<SwitchmateRepository> switchmateRepositoryProvider;
    private Provider<ResourcesProvider> resourcesProvider;
    /**
     * Not cached, so each get builds a new NameAdapter.
     */
    private Provider<NameAdapter> adapterProvider;
    private MembersInjector<NameDeviceFragment> nameFragmentInjector;

    /**
     * Reached only through Builder.build, which has already checked that an AppComponent was set.
     */
    private DaggerNameComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets the router manager and the shared presenter on an mvp activity.
     */
    @Override
    public void inject(BaseActivity<NamePresenterImpl, NameView, NameComponent> activity) {
        activityInjector.injectMembers(activity);
    }

    /**
     * Order matters here. Each create call receives a field's value at the moment it runs, and a
     * field not yet assigned would pass null. So the five AppComponent-backed providers come
     * first, then presenterProvider, then every injector that takes it.
     */
    private void initialize(final Builder builder) {

        this.routerManagerProvider =
                new RouterManagerProvider(builder.applicationComponent);

        this.deviceStoreProvider =
                new DeviceStoreProvider(builder.applicationComponent);

        this.schedulersProvider =
                new SchedulersProvider(builder.applicationComponent);

        this.switchmateRepositoryProvider =
                new SwitchmateRepositoryProvider(builder.applicationComponent);

        this.resourcesProvider =
                new ResourcesProviderFactory(builder.applicationComponent);

        // deviceStoreProvider supplies SwitchmateState, which becomes the presenter's deviceStore.
        // switchmateRepositoryProvider supplies SwitchmateRepository. The order must match
        // NamePresenterImpl_Factory.create's parameters. Each presenter gets a new NameViewModel
        // from ViewModelFactory.
        this.presenterProvider =
                DoubleCheck.provider(
                        NamePresenterImpl_Factory.create(
                                MembersInjectors.noOp(),
                                ViewModelFactory.create(),
                                routerManagerProvider,
                                deviceStoreProvider,
                                schedulersProvider,
                                switchmateRepositoryProvider,
                                resourcesProvider));

        // The activity injectors take the router first and the presenter second. The dialog
        // injectors take them the other way round, matching each create signature.
        this.activityInjector =
                BaseActivity_MembersInjector.create(
                        routerManagerProvider,
                        presenterProvider);

        this.fragmentInjector =
                BaseFragment_MembersInjector.create(presenterProvider);

        this.dialogFragmentInjector =
                BaseDialogFragment_MembersInjector.create(
                        presenterProvider,
                        routerManagerProvider);

        this.mvpvmActivityInjector =
                com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
                        routerManagerProvider,
                        presenterProvider);

        this.mvpvmFragmentInjector =
                com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
                        presenterProvider);

        this.mvpvmDialogFragmentInjector =
                com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
                        presenterProvider,
                        routerManagerProvider);

        // noOp means nothing is injected into the adapter after it is constructed.
        this.adapterProvider =
                NameAdapterFactory.create(MembersInjectors.noOp());

        // Presenter, router and adapter providers, in the order
        // NameDeviceFragment_MembersInjector.create declares them.
        this.nameFragmentInjector =
                NameDeviceFragment_MembersInjector.create(
                        presenterProvider,
                        routerManagerProvider,
                        adapterProvider);
    }

    @Override
    public void inject(BaseFragment<NamePresenterImpl, NameView, NameComponent> fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BaseDialogFragment<NamePresenterImpl, NameView, NameComponent> dialogFragment) {
        dialogFragmentInjector.injectMembers(dialogFragment);
    }

    /**
     * Returns the cached presenter, the same instance the injectors hand out.
     */
    @Override
    public NamePresenterImpl presenter() {
        return presenterProvider.get();
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<NamePresenterImpl, NameView, NameViewModel, FragmentAdddeviceNameDeviceBinding, NameComponent> activity) {
        mvpvmActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<NamePresenterImpl, NameView, NameViewModel, FragmentAdddeviceNameDeviceBinding, NameComponent> fragment) {
        mvpvmFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<NamePresenterImpl, NameView, NameViewModel, FragmentAdddeviceNameDeviceBinding, NameComponent> dialogFragment) {
        mvpvmDialogFragmentInjector.injectMembers(dialogFragment);
    }

    /**
     * Called from NameDeviceFragment.inject. It fills the presenter, the router manager and a new
     * adapter.
     */
    @Override
    public void inject(NameDeviceFragment target) {
        nameFragmentInjector.injectMembers(target);
    }

    /**
     * Collects the AppComponent; build refuses to run without it.
     */
    public static final class Builder {
        /**
         * Null until setApplicationComponent is called. It is the only dependency the component
         * reads.
         */
        private AppComponent applicationComponent;

        private Builder() {
        }

        public NameComponent build() {
            // Catches a builder on which setApplicationComponent was never called; the message
            // names the missing type.
            if (applicationComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNameComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        @SuppressWarnings("unused")
        public Builder setModule(ContextModule contextModule) {
            Preconditions.checkNotNull(contextModule);
            return this;
        }

        public Builder setApplicationComponent(AppComponent applicationComponent) {
            // An explicit null is rejected here, so build can only fail for a setter that was
            // never called.
            Preconditions.checkNotNull(applicationComponent);
            this.applicationComponent = applicationComponent;
            return this;
        }
    }

    /**
     * Holds the AppComponent. get() asks it for the ResourcesProvider on every call.
     */
    private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
        private final AppComponent component;

        ResourcesProviderFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public ResourcesProvider get() {
            ResourcesProvider provider = component.resourcesProvider();
            // A null from the AppComponent becomes a NullPointerException here instead of reaching
            // the presenter.
            Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    /**
     * Supplies SwitchmateRepository from component.repository().
     */
    private static class SwitchmateRepositoryProvider implements Provider<SwitchmateRepository> {
        private final AppComponent component;

        SwitchmateRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SwitchmateRepository get() {
            SwitchmateRepository repository = component.repository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    /**
     * Supplies RxSchedulers by asking the AppComponent on each get. The presenter uses them to
     * move work to the main and io threads.
     */
    private static class SchedulersProvider implements Provider<RxSchedulers> {
        private final AppComponent component;

        SchedulersProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RxSchedulers get() {
            RxSchedulers schedulers = component.rxSchedulers();
            Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
            return schedulers;
        }
    }

    /**
     * Supplies the SwitchmateState that the presenter reads and writes as deviceStore, fetched
     * again on every get.
     */
    private static class DeviceStoreProvider implements Provider<SwitchmateState> {
        private final AppComponent component;

        DeviceStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SwitchmateState get() {
            SwitchmateState state = component.switchmateState();
            Preconditions.checkNotNull(state, "Cannot return null from a non-@Nullable component method");
            return state;
        }
    }

    /**
     * Supplies the ScreenRouterManager used by the presenter and by the activity, dialog and
     * NameDeviceFragment injectors.
     */
    private static class RouterManagerProvider implements Provider<ScreenRouterManager> {
        private final AppComponent component;

        RouterManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ScreenRouterManager get() {
            ScreenRouterManager manager = component.screenRouterManager();
            Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
            return manager;
        }
    }
}
