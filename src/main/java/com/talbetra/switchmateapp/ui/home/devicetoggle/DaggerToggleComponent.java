package com.talbetra.switchmateapp.ui.home.devicetoggle;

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
import com.talbetra.switchmateapp.binding.HomeDeviceListBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.ContextModuleContextFactory;
import com.talbetra.switchmateapp.wiring.DeviceRepository;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;

import d.a.a_2;

/**
 * Wires the toggle screen from an AppComponent, a ContextModule and a HomeModule. Instances are
 * created only through Builder.build(), which enforces the required parts.
 */
public final class DaggerToggleComponent implements ToggleComponent {
    private a_2<ScreenRouterManager> screenRouterManagerProvider;
    private a_2<ToggleViewModel> viewModelProvider;
    private a_2<Context> contextProvider;
    private a_2<SpeechIntentSource> speechIntentSourceProvider;
    private a_2<DeviceRepository> repositoryProvider;
    private a_2<RxSchedulers> rxSchedulersProvider;
    private a_2<BluetoothAdapter> bluetoothAdapterProvider;
    private a_2<PrefsManager> prefsManagerProvider;
    private a_2<HubPairingApi> hubPairingApiProvider;
    private a_2<ResourcesProvider> resourcesProviderProvider;
    private a_2<TogglePresenter> presenterProvider;
    /**
     * There are six base-class injectors, one for each activity, fragment and dialog variant in
     * the mvp and mvpvm packages. All of them share the same presenter provider.
     */
    private c.b_2<BaseActivity<TogglePresenter, ToggleView, ToggleComponent>> mvpActivityMembersInjector;
    private c.b_2<BaseFragment<TogglePresenter, ToggleView, ToggleComponent>> mvpFragmentMembersInjector;
    private c.b_2<BaseDialogFragment<TogglePresenter, ToggleView, ToggleComponent>> mvpDialogFragmentMembersInjector;
    private c.b_2<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<TogglePresenter, ToggleView, ToggleViewModel, HomeDeviceListBinding, ToggleComponent>> activityMembersInjector;
    private c.b_2<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<TogglePresenter, ToggleView, ToggleViewModel, HomeDeviceListBinding, ToggleComponent>> fragmentMembersInjector;
    private c.b_2<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<TogglePresenter, ToggleView, ToggleViewModel, HomeDeviceListBinding, ToggleComponent>> dialogFragmentMembersInjector;
    private a_2<DeviceToggleAdapter> adapterProvider;
    private c.b_2<ToggleFragment> toggleFragmentMembersInjector;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void inject(BaseActivity<TogglePresenter, ToggleView, ToggleComponent> baseActivity) {
        this.mvpActivityMembersInjector.injectMembers(baseActivity);
    }

    private DaggerToggleComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters because each provider is read from its field at the moment it is passed on.
     * For example, presenterProvider must come after the ten providers it takes, and every
     * injector must come after presenterProvider, or it would capture null.
     */
    private void initialize(Builder builder) {
        this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.component);
        this.viewModelProvider = ToggleViewModelFactory.create(c.c.c_2.a());
        this.contextProvider = ContextModuleContextFactory.create(builder.fragmentModule);
        // Built from presenterModule and contextProvider, so contextProvider must already be
        // assigned above.
        this.speechIntentSourceProvider = c.c.a_2.a(HomeModuleProvidesFactory.create(builder.presenterModule, this.contextProvider));
        this.repositoryProvider = new RepositoryFactory(builder.component);
        this.rxSchedulersProvider = new RxSchedulersFactory(builder.component);
        this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.component);
        this.prefsManagerProvider = new PrefsManagerFactory(builder.component);
        // Despite the class name, this supplies the HubPairingApi returned by
        // AppComponent.hubPairingApi().
        this.hubPairingApiProvider = new DeviceStateProviderFactory(builder.component);
        this.resourcesProviderProvider = new ResourcesProviderFactory(builder.component);
        this.presenterProvider = c.c.a_2.a(TogglePresenterFactory.create(c.c.c_2.a(), this.viewModelProvider, this.screenRouterManagerProvider, this.speechIntentSourceProvider, this.repositoryProvider, this.rxSchedulersProvider, this.bluetoothAdapterProvider, this.prefsManagerProvider, this.hubPairingApiProvider, this.resourcesProviderProvider));
        // The activity injector takes (router, presenter), while the dialog injectors below take
        // (presenter, router). Keep each argument order as written.
        this.mvpActivityMembersInjector = BaseActivity_MembersInjector.create(this.screenRouterManagerProvider, this.presenterProvider);
        this.mvpFragmentMembersInjector = BaseFragment_MembersInjector.create(this.presenterProvider);
        this.mvpDialogFragmentMembersInjector = BaseDialogFragment_MembersInjector.create(this.presenterProvider, this.screenRouterManagerProvider);
        this.activityMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(this.screenRouterManagerProvider, this.presenterProvider);
        this.fragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(this.presenterProvider);
        this.dialogFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(this.presenterProvider, this.screenRouterManagerProvider);
        // Not wrapped like presenterProvider. Each get() goes to the factory, which creates a new
        // adapter.
        this.adapterProvider = DeviceToggleAdapter_Factory.create(c.c.c_2.a());
        // ToggleFragment gets both the presenter and the adapter from this injector.
        this.toggleFragmentMembersInjector = ToggleFragment_MembersInjector.create(this.presenterProvider, this.adapterProvider);
    }

    @Override
    public final void inject(BaseFragment<TogglePresenter, ToggleView, ToggleComponent> baseFragment) {
        this.mvpFragmentMembersInjector.injectMembers(baseFragment);
    }

    /**
     * Exposes the same presenter provider that every injector above uses.
     */
    @Override
    public final TogglePresenter p() {
        return this.presenterProvider.get();
    }

    @Override
    public final void inject(BaseDialogFragment<TogglePresenter, ToggleView, ToggleComponent> baseDialogFragment) {
        this.mvpDialogFragmentMembersInjector.injectMembers(baseDialogFragment);
    }

    @Override
    public final void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<TogglePresenter, ToggleView, ToggleViewModel, HomeDeviceListBinding, ToggleComponent> baseActivity) {
        this.activityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public final void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<TogglePresenter, ToggleView, ToggleViewModel, HomeDeviceListBinding, ToggleComponent> baseFragment) {
        this.fragmentMembersInjector.injectMembers(baseFragment);
    }

    @Override
    public final void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<TogglePresenter, ToggleView, ToggleViewModel, HomeDeviceListBinding, ToggleComponent> baseDialogFragment) {
        this.dialogFragmentMembersInjector.injectMembers(baseDialogFragment);
    }

    @Override
    public final void inject(ToggleFragment fragment) {
        this.toggleFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Each of these nested providers forwards one AppComponent accessor on every get(). The
     * message passed to d_2.a says the component may not return null.
     */
    private static class ScreenRouterManagerFactory implements a_2<ScreenRouterManager> {
        private final AppComponent component;

        ScreenRouterManagerFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final ScreenRouterManager get() {
            ScreenRouterManager screenRouterManager = this.component.screenRouterManager();
            c.c.d_2.a(screenRouterManager, "Cannot return null from a non-@Nullable component method");
            return screenRouterManager;
        }
    }

    private static class RepositoryFactory implements a_2<DeviceRepository> {
        private final AppComponent component;

        RepositoryFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final DeviceRepository get() {
            DeviceRepository repository = this.component.repository();
            c.c.d_2.a(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    private static class RxSchedulersFactory implements a_2<RxSchedulers> {
        private final AppComponent component;

        RxSchedulersFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final RxSchedulers get() {
            RxSchedulers rxSchedulers = this.component.rxSchedulers();
            c.c.d_2.a(rxSchedulers, "Cannot return null from a non-@Nullable component method");
            return rxSchedulers;
        }
    }

    private static class BluetoothAdapterFactory implements a_2<BluetoothAdapter> {
        private final AppComponent component;

        BluetoothAdapterFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final BluetoothAdapter get() {
            BluetoothAdapter bluetoothAdapter = this.component.bluetoothAdapter();
            c.c.d_2.a(bluetoothAdapter, "Cannot return null from a non-@Nullable component method");
            return bluetoothAdapter;
        }
    }

    private static class PrefsManagerFactory implements a_2<PrefsManager> {
        private final AppComponent component;

        PrefsManagerFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final PrefsManager get() {
            PrefsManager prefsManager = this.component.prefsManager();
            c.c.d_2.a(prefsManager, "Cannot return null from a non-@Nullable component method");
            return prefsManager;
        }
    }

    private static class DeviceStateProviderFactory implements a_2<HubPairingApi> {
        private final AppComponent component;

        DeviceStateProviderFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final HubPairingApi get() {
            HubPairingApi hubPairingApi = this.component.hubPairingApi();
            c.c.d_2.a(hubPairingApi, "Cannot return null from a non-@Nullable component method");
            return hubPairingApi;
        }
    }

    private static class ResourcesProviderFactory implements a_2<ResourcesProvider> {
        private final AppComponent component;

        ResourcesProviderFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final ResourcesProvider get() {
            ResourcesProvider resourcesProvider = this.component.resourcesProvider();
            c.c.d_2.a(resourcesProvider, "Cannot return null from a non-@Nullable component method");
            return resourcesProvider;
        }
    }

    public static final class Builder {
        private ContextModule fragmentModule;
        private HomeModule presenterModule;
        private AppComponent component;

        private Builder() {
        }

        /**
         * fragmentModule and component are mandatory and throw IllegalStateException when unset.
         * fragmentModule is checked first, so when both are missing the message names
         * ContextModule. An unset presenterModule falls back to a new HomeModule.
         */
        public ToggleComponent build() {
            if (this.fragmentModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (this.presenterModule == null) {
                this.presenterModule = new HomeModule();
            }
            if (this.component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerToggleComponent(this);
        }

        /**
         * The argument goes through d_2.a before it is stored. A repeated call keeps the last
         * value, and the builder is returned for chaining.
         */
        public Builder setFragmentModule(ContextModule fragmentModule) {
            c.c.d_2.a(fragmentModule);
            this.fragmentModule = fragmentModule;
            return this;
        }

        public Builder setPresenterModule(HomeModule presenterModule) {
            c.c.d_2.a(presenterModule);
            this.presenterModule = presenterModule;
            return this;
        }

        public Builder setComponent(AppComponent component) {
            c.c.d_2.a(component);
            this.component = component;
            return this;
        }
    }
}
