/*
 * Assembles the firmware update screen's dependencies from an AppComponent supplied through
 * DfuComponentBuilder. Nine small Provider classes each forward get() to one AppComponent accessor
 * and reject a null result. Those providers feed the presenter factory and the base-class members
 * injectors. The presenter provider is wrapped in DoubleCheck, so the first get() builds
 * DfuPresenterImpl and every later get(), from presenter() or from an inject call, returns that
 * same instance for the life of this component.
 */
package com.talbetra.switchmateapp.ui.dfu;

import dagger.MembersInjector;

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
import com.talbetra.switchmateapp.binding.ActivityDfuBinding;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class DfuComponentImpl implements DfuComponent {
    /**
     * Shared by the presenter factory and by both activity and both dialog-fragment injectors.
     */
    private Provider<ScreenRouterManager> screenRouterManagerProvider;

    /**
     * Supplies the SwitchmateRepository returned by appComponent.repository().
     */
    private Provider<SwitchmateRepository> repositoryProvider;

    private Provider<RxSchedulers> rxSchedulersProvider;

    private Provider<Context> contextProvider;

    private Provider<BluetoothScanner> bluetoothScannerProvider;

    private Provider<LocationProvider> locationProvider;

    private Provider<BluetoothAdapter> bluetoothAdapterProvider;

    private Provider<PrefsManager> prefsManagerProvider;

    private Provider<ResourcesProvider> resourcesProvider;

    /**
     * Caching provider that holds one DfuPresenterImpl per component; the activity, fragment and
     * dialog injectors all receive that one instance.
     */
    private Provider<DfuPresenterImpl> presenterProvider;

    /**
     * Injectors for the mvp base classes; the three mvpvm injectors below take the same providers,
     * so both families see the same router and presenter.
     */
    private MembersInjector<BaseActivity<DfuPresenterImpl, DfuView, DfuComponent>> activityMembersInjector;

    private MembersInjector<BaseFragment<DfuPresenterImpl, DfuView, DfuComponent>> fragmentMembersInjector;

    private MembersInjector<BaseDialogFragment<DfuPresenterImpl, DfuView, DfuComponent>> dialogFragmentMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DfuPresenterImpl, DfuView, DfuViewModel, ActivityDfuBinding, DfuComponent>> newActivityMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DfuPresenterImpl, DfuView, DfuViewModel, ActivityDfuBinding, DfuComponent>> newFragmentMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DfuPresenterImpl, DfuView, DfuViewModel, ActivityDfuBinding, DfuComponent>> newDialogFragmentMembersInjector;

    /**
     * Private so that instances come only from DfuComponentBuilder.build, which has already
     * checked appComponent.
     */
    private DfuComponentImpl(DfuComponentBuilder builder) {
        initialize(builder);
    }

    public static DfuComponentBuilder builder() {
        return new DfuComponentBuilder();
    }

    /**
     * No AppComponent accessor is called here; each factory only stores the component and calls
     * its accessor on get(), so a null result shows up on first use, not at build time.
     */
    private void initialize(final DfuComponentBuilder builder) {
        // These nine assignments must come first: the presenter factory and the injectors below
        // receive the providers' current field values, and any field still unassigned would be
        // passed on as null.
        this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.appComponent);
        this.repositoryProvider = new DeviceManagerFactory(builder.appComponent);
        this.rxSchedulersProvider = new RxSchedulersFactory(builder.appComponent);
        this.contextProvider = new ContextFactory(builder.appComponent);
        this.bluetoothScannerProvider = new BluetoothScannerFactory(builder.appComponent);
        this.locationProvider = new LocationFactory(builder.appComponent);
        this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.appComponent);
        this.prefsManagerProvider = new PrefsManagerFactory(builder.appComponent);
        this.resourcesProvider = new ResourcesProviderFactory(builder.appComponent);
        // Argument order must match the parameter order of DfuPresenterFactory.create. Swapping
        // two providers of different types fails to compile, but two of the same type would not.
        // The factory result is wrapped by DoubleCheck.provider before it is stored.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(DfuPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), DfuViewModelFactory.create(), repositoryProvider, screenRouterManagerProvider, rxSchedulersProvider, contextProvider, bluetoothScannerProvider, locationProvider, bluetoothAdapterProvider, prefsManagerProvider, resourcesProvider));

        // Each injector receives the same presenterProvider, so an activity and a fragment
        // injected by one component get the same presenter.
        this.activityMembersInjector = BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
        this.fragmentMembersInjector = BaseFragment_MembersInjector.create(presenterProvider);
        this.dialogFragmentMembersInjector = BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);

        this.newActivityMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(screenRouterManagerProvider, presenterProvider);
        this.newFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
        this.newDialogFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(presenterProvider, screenRouterManagerProvider);
    }

    /**
     * Overload resolution picks the mvp or mvpvm inject method from the declared type of the
     * argument, and each delegates to its own injector.
     */
    @Override
    public void inject(BaseActivity<DfuPresenterImpl, DfuView, DfuComponent> activity) {
        activityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseFragment<DfuPresenterImpl, DfuView, DfuComponent> fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BaseDialogFragment<DfuPresenterImpl, DfuView, DfuComponent> dialogFragment) {
        dialogFragmentMembersInjector.injectMembers(dialogFragment);
    }

    /**
     * The first call constructs the presenter through DoubleCheck; later calls return the same
     * object.
     */
    @Override
    public DfuPresenterImpl presenter() {
        return presenterProvider.get();
    }

    /**
     * This is the overload that covers the mvpvm BaseActivity that DfuActivity extends.
     */
    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<DfuPresenterImpl, DfuView, DfuViewModel, ActivityDfuBinding, DfuComponent> activity) {
        newActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<DfuPresenterImpl, DfuView, DfuViewModel, ActivityDfuBinding, DfuComponent> fragment) {
        newFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<DfuPresenterImpl, DfuView, DfuViewModel, ActivityDfuBinding, DfuComponent> dialogFragment) {
        newDialogFragmentMembersInjector.injectMembers(dialogFragment);
    }

    /**
     * Each build() call makes a separate component with its own presenter; setting appComponent
     * again before build replaces the earlier value.
     */
    public static final class DfuComponentBuilder {
        private AppComponent appComponent;

        private DfuComponentBuilder() {
        }

        public DfuComponent build() {
            // Checked here so the factories never hold a null component, which would otherwise
            // fail only on their first get().
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DfuComponentImpl(this);
        }

        // The module is not used by this component; it is only checked for null
        @Deprecated
        public DfuComponentBuilder module(ContextModule contextModule) {
            dagger.internal.Preconditions.checkNotNull(contextModule);
            return this;
        }

        /**
         * Returns this for chaining, as DfuActivity.buildComponent does.
         */
        public DfuComponentBuilder appComponent(AppComponent appComponent) {
            // The argument passes the Preconditions.checkNotNull check before it is stored.
            dagger.internal.Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }

    /**
     * Resolves on demand: each get() calls appComponent.resourcesProvider() again, with no caching
     * at this level.
     */
    private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
        private final AppComponent appComponent;

        ResourcesProviderFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ResourcesProvider get() {
            ResourcesProvider provider = appComponent.resourcesProvider();
            // The result passes the Preconditions.checkNotNull check before it is returned; the message names a
            // non-@Nullable component method.
            dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    /**
     * A null from prefsManager() makes get() throw NullPointerException with the message below
     * instead of passing null into the presenter.
     */
    private static class PrefsManagerFactory implements Provider<PrefsManager> {
        private final AppComponent appComponent;

        PrefsManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PrefsManager get() {
            PrefsManager provider = appComponent.prefsManager();
            dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    /**
     * Non-null is enforced, so consumers of this provider never receive a null BluetoothAdapter; a
     * null from the accessor throws instead.
     */
    private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
        private final AppComponent appComponent;

        BluetoothAdapterFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BluetoothAdapter get() {
            BluetoothAdapter provider = appComponent.bluetoothAdapter();
            dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    /**
     * Backs the locationProvider field and, like the other factories, fetches from AppComponent on
     * every get().
     */
    private static class LocationFactory implements Provider<LocationProvider> {
        private final AppComponent appComponent;

        LocationFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocationProvider get() {
            LocationProvider provider = appComponent.locationProvider();
            dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    /**
     * Not wrapped in DoubleCheck, so whether repeated get() calls share one scanner depends only
     * on what appComponent.bluetoothScanner() returns.
     */
    private static class BluetoothScannerFactory implements Provider<BluetoothScanner> {
        private final AppComponent appComponent;

        BluetoothScannerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BluetoothScanner get() {
            BluetoothScanner provider = appComponent.bluetoothScanner();
            dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    /**
     * Supplies the AppComponent's context, not the activity; the ContextModule given to the
     * builder plays no part here.
     */
    private static class ContextFactory implements Provider<Context> {
        private final AppComponent appComponent;

        ContextFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            Context provider = appComponent.context();
            dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    /**
     * Forwards to appComponent.rxSchedulers() for the presenter factory.
     */
    private static class RxSchedulersFactory implements Provider<RxSchedulers> {
        private final AppComponent appComponent;

        RxSchedulersFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxSchedulers get() {
            RxSchedulers provider = appComponent.rxSchedulers();
            dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    /**
     * Despite its name, this supplies the SwitchmateRepository for the presenter, not a separate
     * device manager type.
     */
    private static class DeviceManagerFactory implements Provider<SwitchmateRepository> {
        private final AppComponent appComponent;

        DeviceManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SwitchmateRepository get() {
            SwitchmateRepository provider = appComponent.repository();
            dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }

    /**
     * Its result goes to the presenter and to the activity and dialog-fragment injectors, so a
     * null here fails whichever of them calls get() first.
     */
    private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
        private final AppComponent appComponent;

        ScreenRouterManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ScreenRouterManager get() {
            ScreenRouterManager provider = appComponent.screenRouterManager();
            dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
            return provider;
        }
    }
}
