package com.talbetra.switchmateapp.ui.dfu;

import android.bluetooth.BluetoothAdapter;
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
import com.talbetra.switchmateapp.binding.DfuStatusBinding;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.RootComponent;

import d.a.a_2;

/**
 * Wires the update screen's presenter and base-class injectors from an AppComponent. It is built
 * only through DfuComponentBuilder.
 */
public final class DfuComponentImpl implements DfuComponent {
    private a_2<ScreenRouterManager> screenRouterManagerProvider;

    /**
     * Supplies the RootComponent returned by appComponent.repository().
     */
    private a_2<RootComponent> deviceManagerProvider;

    private a_2<RxSchedulers> rxSchedulersProvider;

    private a_2<Context> contextProvider;

    private a_2<BluetoothScanner> bluetoothScannerProvider;

    private a_2<LocationProvider> locationProvider;

    private a_2<BluetoothAdapter> bluetoothAdapterProvider;

    private a_2<PrefsManager> prefsManagerProvider;

    private a_2<ResourcesProvider> resourcesProvider;

    private a_2<DfuPresenter2> presenterProvider;

    /**
     * The three injectors below serve the mvp base classes; the three after them serve the mvpvm
     * base classes that DfuActivity extends.
     */
    private c.b_2<BaseActivity<DfuPresenter2, DfuView, DfuComponent>> activityMembersInjector;

    private c.b_2<BaseFragment<DfuPresenter2, DfuView, DfuComponent>> fragmentMembersInjector;

    private c.b_2<BaseDialogFragment<DfuPresenter2, DfuView, DfuComponent>> dialogFragmentMembersInjector;

    private c.b_2<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DfuPresenter2, DfuView, DfuViewModel, DfuStatusBinding, DfuComponent>> newActivityMembersInjector;

    private c.b_2<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DfuPresenter2, DfuView, DfuViewModel, DfuStatusBinding, DfuComponent>> newFragmentMembersInjector;

    private c.b_2<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DfuPresenter2, DfuView, DfuViewModel, DfuStatusBinding, DfuComponent>> newDialogFragmentMembersInjector;

    private DfuComponentImpl(DfuComponentBuilder builder) {
        initialize(builder);
    }

    public static DfuComponentBuilder builder() {
        return new DfuComponentBuilder();
    }

    /**
     * Order matters. The presenter provider takes every app-level provider above it, so those must
     * be assigned first. The injectors take the presenter provider, so they come after it.
     */
    private void initialize(final DfuComponentBuilder builder) {
        this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.appComponent);
        this.deviceManagerProvider = new DeviceManagerFactory(builder.appComponent);
        this.rxSchedulersProvider = new RxSchedulersFactory(builder.appComponent);
        this.contextProvider = new ContextFactory(builder.appComponent);
        this.bluetoothScannerProvider = new BluetoothScannerFactory(builder.appComponent);
        this.locationProvider = new LocationFactory(builder.appComponent);
        this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.appComponent);
        this.prefsManagerProvider = new PrefsManagerFactory(builder.appComponent);
        this.resourcesProvider = new ResourcesProviderFactory(builder.appComponent);
        // Argument order must match the parameter order of DfuPresenterFactory.create. Swapping
        // two providers of different types fails to compile, but two of the same type would not.
        // The factory result is wrapped by c.c.a_2.a before it is stored.
        this.presenterProvider = c.c.a_2.a(DfuPresenterFactory.create(c.c.c_2.a(), DfuViewModelFactory.create(), deviceManagerProvider, screenRouterManagerProvider, rxSchedulersProvider, contextProvider, bluetoothScannerProvider, locationProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProvider));

        // Both injector families share the same presenterProvider and screenRouterManagerProvider,
        // so mvp and mvpvm screens receive the same wiring.
        this.activityMembersInjector = BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
        this.fragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);
        this.dialogFragmentMembersInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);

        // These are the injectors reached by DfuActivity, through the mvpvm inject overload.
        this.newActivityMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
        this.newFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
        this.newDialogFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    }

    @Override
    public void inject(BaseActivity<DfuPresenter2, DfuView, DfuComponent> activity) {
        activityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseFragment<DfuPresenter2, DfuView, DfuComponent> fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BaseDialogFragment<DfuPresenter2, DfuView, DfuComponent> dialogFragment) {
        dialogFragmentMembersInjector.injectMembers(dialogFragment);
    }

    @Override
    public DfuPresenter2 p() {
        return presenterProvider.get();
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DfuPresenter2, DfuView, DfuViewModel, DfuStatusBinding, DfuComponent> activity) {
        newActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DfuPresenter2, DfuView, DfuViewModel, DfuStatusBinding, DfuComponent> fragment) {
        newFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DfuPresenter2, DfuView, DfuViewModel, DfuStatusBinding, DfuComponent> dialogFragment) {
        newDialogFragmentMembersInjector.injectMembers(dialogFragment);
    }

    public static final class DfuComponentBuilder {
        private AppComponent appComponent;

        private DfuComponentBuilder() {
        }

        /**
         * appComponent is the only required input. Without it, build throws IllegalStateException
         * naming the AppComponent class. The module may be omitted.
         */
        public DfuComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DfuComponentImpl(this);
        }

        // The module is not used by this component; it is only checked for null
        @Deprecated
        public DfuComponentBuilder module(ContextModule contextModule) {
            c.c.d_2.a(contextModule);
            return this;
        }

        public DfuComponentBuilder appComponent(AppComponent appComponent) {
            // The argument passes the c.c.d_2.a check before it is stored.
            c.c.d_2.a(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }

    /**
     * This and the following factories read from appComponent on every get() call, never at
     * construction, so each call returns whatever the app component gives at that moment.
     */
    private static class ResourcesProviderFactory implements a_2<ResourcesProvider> {
        private final AppComponent appComponent;

        ResourcesProviderFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ResourcesProvider get() {
            ResourcesProvider provider = appComponent.resourcesProvider();
            // The result passes the c.c.d_2.a check before it is returned; the message names a
            // non-@Nullable component method.
            c.c.d_2.a(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    private static class PrefsManagerFactory implements a_2<PrefsManager> {
        private final AppComponent appComponent;

        PrefsManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PrefsManager get() {
            PrefsManager provider = appComponent.prefsManager();
            c.c.d_2.a(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    private static class BluetoothAdapterFactory implements a_2<BluetoothAdapter> {
        private final AppComponent appComponent;

        BluetoothAdapterFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BluetoothAdapter get() {
            BluetoothAdapter provider = appComponent.bluetoothAdapter();
            c.c.d_2.a(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    private static class LocationFactory implements a_2<LocationProvider> {
        private final AppComponent appComponent;

        LocationFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocationProvider get() {
            LocationProvider provider = appComponent.locationProvider();
            c.c.d_2.a(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    private static class BluetoothScannerFactory implements a_2<BluetoothScanner> {
        private final AppComponent appComponent;

        BluetoothScannerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BluetoothScanner get() {
            BluetoothScanner provider = appComponent.bluetoothScanner();
            c.c.d_2.a(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    private static class ContextFactory implements a_2<Context> {
        private final AppComponent appComponent;

        ContextFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            Context provider = appComponent.context();
            c.c.d_2.a(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    private static class RxSchedulersFactory implements a_2<RxSchedulers> {
        private final AppComponent appComponent;

        RxSchedulersFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxSchedulers get() {
            RxSchedulers provider = appComponent.rxSchedulers();
            c.c.d_2.a(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    private static class DeviceManagerFactory implements a_2<RootComponent> {
        private final AppComponent appComponent;

        DeviceManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RootComponent get() {
            RootComponent provider = appComponent.repository();
            c.c.d_2.a(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    private static class ScreenRouterManagerFactory implements a_2<ScreenRouterManager> {
        private final AppComponent appComponent;

        ScreenRouterManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ScreenRouterManager get() {
            ScreenRouterManager provider = appComponent.screenRouterManager();
            c.c.d_2.a(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }
}
