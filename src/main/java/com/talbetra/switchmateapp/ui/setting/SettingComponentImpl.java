/*
 * Builds the settings screen's object graph from an AppComponent. initialize wraps each
 * application-level dependency in a small provider that asks the AppComponent on every call, and
 * feeds these providers to the presenter factory. It then caches the presenter with DoubleCheck,
 * so the component hands out a single presenter. The member injectors for the mvp and mvpvm
 * activity, fragment and dialog-fragment base classes all draw on that cached provider, so every
 * screen injected by one component instance shares the same presenter. Builder.build is the only
 * way to create one, and it refuses to build without an AppComponent.
 */
package com.talbetra.switchmateapp.ui.setting;

import static dagger.internal.Preconditions.checkNotNull;

import android.bluetooth.BluetoothAdapter;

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
import com.talbetra.switchmateapp.binding.ActivitySettingBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SettingComponentImpl implements SettingComponent {
    private Provider<ScreenRouterManager> routerManagerProvider;

    private Provider<SwitchmateRepository> repositoryProvider;

    private Provider<RxSchedulers> rxSchedulersProvider;

    private Provider<LocationProvider> locationProvider;

    private Provider<BluetoothAdapter> bluetoothAdapterProvider;

    private Provider<PrefsManager> prefsManagerProvider;

    private Provider<ResourcesProvider> resourcesProviderProvider;

    /**
     * Holds the DoubleCheck wrapper: the first get() builds the presenter, and later calls from
     * presenter() or any injector return that same instance.
     */
    private Provider<SettingPresenterImpl> presenterProvider;

    /**
     * Injectors for the plain mvp base classes; the three after them cover the mvpvm base classes
     * of the same names.
     */
    private MembersInjector<BaseActivity<SettingPresenterImpl, SettingView, SettingComponent>>
            activityMembersInjector;

    private MembersInjector<BaseFragment<SettingPresenterImpl, SettingView, SettingComponent>>
            fragmentMembersInjector;

    private MembersInjector<BaseDialogFragment<SettingPresenterImpl, SettingView, SettingComponent>>
            dialogFragmentMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<SettingPresenterImpl, SettingView, SettingViewModel, ActivitySettingBinding, SettingComponent>>
            mvpvmActivityMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<SettingPresenterImpl, SettingView, SettingViewModel, ActivitySettingBinding, SettingComponent>>
            mvpvmFragmentMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<SettingPresenterImpl, SettingView, SettingViewModel, ActivitySettingBinding, SettingComponent>>
            mvpvmDialogFragmentMembersInjector;

    /**
     * Private so that instances come only through Builder.build, which has already checked for the
     * AppComponent.
     */
    private SettingComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each provider field is read at the moment it is passed to
     * SettingPresenterImpl_Factory.create or to an injector's create call, so the seven
     * application-level providers must be assigned first. Moving the presenter line up would hand
     * null providers to the factory.
     */
    private void initialize(final Builder builder) {
        // These constructors only store the AppComponent; nothing is fetched from it until a
        // provider's get() is called.
        this.routerManagerProvider =
                new ScreenRouterManagerProvider(builder.applicationComponent);
        this.repositoryProvider =
                new SwitchmateRepositoryProvider(builder.applicationComponent);
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.applicationComponent);
        this.locationProvider = new LocationProviderProvider(builder.applicationComponent);
        this.bluetoothAdapterProvider = new BluetoothAdapterProvider(builder.applicationComponent);
        this.prefsManagerProvider = new PrefsManagerProvider(builder.applicationComponent);
        this.resourcesProviderProvider = new ResourcesProviderFactory(builder.applicationComponent);
        // Without DoubleCheck, every get() would build a new presenter, and with it a new
        // SettingViewModel, because SettingViewModel_Factory does not cache. The noOp injector
        // fills no presenter fields after construction.
        this.presenterProvider =
                DoubleCheck.provider(
                        SettingPresenterImpl_Factory.create(
                                MembersInjectors.<SettingPresenterImpl>noOp(),
                                SettingViewModel_Factory.create(),
                                routerManagerProvider,
                                repositoryProvider,
                                rxSchedulersProvider,
                                locationProvider,
                                bluetoothAdapterProvider,
                                prefsManagerProvider,
                                resourcesProviderProvider));
        // The activity and dialog-fragment injectors receive both the router and the presenter
        // providers; the fragment injectors receive only the presenter.
        this.activityMembersInjector = BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
        this.fragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);
        this.dialogFragmentMembersInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);
        this.mvpvmActivityMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
        this.mvpvmFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
        this.mvpvmDialogFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);

    }

    /**
     * Each inject overload forwards to the injector built for that base class; Java picks the
     * overload from the argument's static type.
     */
    @Override
    public void inject(BaseActivity<SettingPresenterImpl,  SettingView,  SettingComponent> activity) {
        activityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<SettingPresenterImpl, SettingView, SettingViewModel, ActivitySettingBinding, SettingComponent> activity) {
        mvpvmActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseFragment<SettingPresenterImpl, SettingView, SettingComponent> fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<SettingPresenterImpl, SettingView, SettingViewModel, ActivitySettingBinding, SettingComponent> fragment) {
        mvpvmFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BaseDialogFragment<SettingPresenterImpl, SettingView, SettingComponent> fragment) {
        dialogFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<SettingPresenterImpl, SettingView, SettingViewModel, ActivitySettingBinding, SettingComponent> baseDialogFragment) {
        mvpvmDialogFragmentMembersInjector.injectMembers(baseDialogFragment);
    }

    /**
     * Returns the cached presenter. The first call to this method or to any injector creates it
     * and pulls all seven application-level dependencies.
     */
    @Override
    public SettingPresenterImpl presenter() {
        return presenterProvider.get();
    }

    /**
     * Collects the AppComponent. build can be called more than once and returns a separate
     * component, with its own presenter, each time.
     */
    public static final class Builder {
        private AppComponent applicationComponent;

        private Builder() {}

        public SettingComponent build() {

            // Only the AppComponent is required; build throws IllegalStateException naming
            // AppComponent when setApplicationComponent was never called.
            if (applicationComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SettingComponentImpl(this);
        }

        @Deprecated
        public Builder setActivityModule(ContextModule activityModule) {
            checkNotNull(activityModule);
            return this;
        }

        /**
         * A null argument throws NullPointerException here rather than later at build.
         */
        public Builder setApplicationComponent(AppComponent applicationComponent) {
            checkNotNull(applicationComponent);
            this.applicationComponent = applicationComponent;
            return this;
        }
    }

    /**
     * Each nested provider keeps the AppComponent and calls its accessor on every get(), so any
     * caching depends on the AppComponent. A null result throws NullPointerException with the
     * given message instead of reaching the presenter.
     */
    private static class BluetoothAdapterProvider implements Provider<BluetoothAdapter> {
        private final AppComponent component;

        BluetoothAdapterProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public BluetoothAdapter get() {
            // Only the presenter factory uses this provider, and the presenter is cached, so this
            // runs at most once per component instance.
            BluetoothAdapter provided = component.bluetoothAdapter();
            checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class PrefsManagerProvider implements Provider<PrefsManager> {
        private final AppComponent component;

        PrefsManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PrefsManager get() {
            PrefsManager provided = component.prefsManager();
            checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class LocationProviderProvider implements Provider<com.talbetra.switchmateapp.data.location.LocationProvider> {
        private final AppComponent component;

        LocationProviderProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public com.talbetra.switchmateapp.data.location.LocationProvider get() {
            com.talbetra.switchmateapp.data.location.LocationProvider provided = component.locationProvider();
            checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class RxSchedulersProvider implements Provider<RxSchedulers> {
        private final AppComponent component;

        RxSchedulersProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RxSchedulers get() {
            RxSchedulers provided = component.rxSchedulers();
            checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class ScreenRouterManagerProvider implements Provider<ScreenRouterManager> {
        private final AppComponent component;

        ScreenRouterManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ScreenRouterManager get() {
            // This provider is also handed to the activity and dialog-fragment injectors, so it
            // may be called for those injections as well as for the presenter.
            ScreenRouterManager provided = component.screenRouterManager();
            checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class SwitchmateRepositoryProvider implements Provider<SwitchmateRepository> {
        private final AppComponent component;

        SwitchmateRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SwitchmateRepository  get() {
            SwitchmateRepository provided = component.switchmateRepository();
            checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Named Factory but built the same way as the providers above, forwarding to
     * resourcesProvider().
     */
    private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
        private final AppComponent component;

        ResourcesProviderFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public ResourcesProvider get() {
            ResourcesProvider provided = component.resourcesProvider();
            checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }
}
