/*
 * Wires the dependency graph for the device-toggle screen. A Builder collects a ContextModule, a
 * HomeModule and the app-wide AppComponent, and build passes them to the private constructor,
 * which creates every provider and members injector once in initialize. Small nested providers
 * reach the values that live in AppComponent: each calls the matching accessor on every get and
 * rejects a null result. The inject overloads and presenter() only delegate to the fields set in
 * initialize. DoubleCheck memoizes the presenter and the speech intent source per component
 * instance, while the adapter provider yields a new adapter on each request.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import dagger.internal.Preconditions;
import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;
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
import com.talbetra.switchmateapp.binding.FragmentHomeDevicesToggleBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.ContextModuleContextFactory;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;

import javax.inject.Provider;

public final class DaggerToggleComponent implements ToggleComponent {
    /**
     * Each field is assigned only in initialize and afterwards only read, by the inject overloads
     * and by presenter().
     */
    private Provider<ScreenRouterManager> screenRouterManagerProvider;
    private Provider<HomeViewModel> viewModelProvider;
    private Provider<Context> contextProvider;
    private Provider<SpeechIntentSource> speechIntentSourceProvider;
    private Provider<SwitchmateRepository> repositoryProvider;
    private Provider<RxSchedulers> rxSchedulersProvider;
    private Provider<BluetoothAdapter> bluetoothAdapterProvider;
    private Provider<PrefsManager> prefsManagerProvider;
    private Provider<HubPairingApi> hubPairingApiProvider;
    private Provider<ResourcesProvider> resourcesProviderProvider;
    /**
     * Memoized with DoubleCheck. Every members injector below captures this same provider, and
     * presenter() reads it too, so all of them share one HomePresenter for the lifetime of this
     * component instance.
     */
    private Provider<HomePresenter> presenterProvider;
    /**
     * The mvp base classes, imported directly, and the mvpvm ones, named with their full package,
     * are distinct classes. Each gets its own injector, although all six are built from the same
     * presenter and router providers.
     */
    private MembersInjector<BaseActivity<HomePresenter, ToggleView, ToggleComponent>> mvpActivityMembersInjector;
    private MembersInjector<BaseFragment<HomePresenter, ToggleView, ToggleComponent>> mvpFragmentMembersInjector;
    private MembersInjector<BaseDialogFragment<HomePresenter, ToggleView, ToggleComponent>> mvpDialogFragmentMembersInjector;
    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<HomePresenter, ToggleView, HomeViewModel, FragmentHomeDevicesToggleBinding, ToggleComponent>> activityMembersInjector;
    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<HomePresenter, ToggleView, HomeViewModel, FragmentHomeDevicesToggleBinding, ToggleComponent>> fragmentMembersInjector;
    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<HomePresenter, ToggleView, HomeViewModel, FragmentHomeDevicesToggleBinding, ToggleComponent>> dialogFragmentMembersInjector;
    /**
     * Not memoized, so each injection of a ToggleFragment gets a new DeviceToggleAdapter.
     */
    private Provider<DeviceToggleAdapter> adapterProvider;
    /**
     * Combines the shared presenter provider with the adapter provider. Only
     * inject(ToggleFragment) uses it.
     */
    private MembersInjector<ToggleFragment> toggleFragmentMembersInjector;

    /**
     * Starting point for a component. Builder.build decides which inputs are required and which
     * get a default.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each inject overload forwards to the members injector built for that exact base class.
     * Calling one before initialize would dereference a null field, and the private constructor
     * rules that out by running initialize first.
     */
    @Override
    public final void inject(BaseActivity<HomePresenter, ToggleView, ToggleComponent> baseActivity) {
        this.mvpActivityMembersInjector.injectMembers(baseActivity);
    }

    /**
     * Private, so a component can only come from Builder.build, which has already checked the
     * required inputs.
     */
    private DaggerToggleComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters. Factories such as HomePresenterFactory and ToggleFragment_MembersInjector
     * store the provider references they receive at the moment they are created. If
     * presenterProvider were assigned below the members injectors, for example, they would capture
     * null instead of the presenter provider.
     */
    private void initialize(Builder builder) {
        this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.component);
        this.viewModelProvider = HomeViewModelFactory.create(MembersInjectors.noOp());
        // The context comes from the ContextModule the fragment handed to the builder.
        this.contextProvider = ContextModuleContextFactory.create(builder.fragmentModule);
        // The HomeModule factory receives the context provider, and DoubleCheck keeps its first
        // result, so later requests reuse one SpeechIntentSource.
        this.speechIntentSourceProvider = DoubleCheck.provider(HomeModuleProvidesFactory.create(builder.presenterModule, this.contextProvider));
        // Each AppComponent-backed provider keeps only the component reference and calls the
        // component accessor again on every get. Any sharing of the repository, schedulers,
        // adapter, preferences, pairing API or resources therefore comes from AppComponent itself.
        this.repositoryProvider = new RepositoryFactory(builder.component);
        this.rxSchedulersProvider = new RxSchedulersFactory(builder.component);
        this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.component);
        this.prefsManagerProvider = new PrefsManagerFactory(builder.component);
        this.hubPairingApiProvider = new HubPairingApiFactory(builder.component);
        this.resourcesProviderProvider = new ResourcesProviderFactory(builder.component);
        // The presenter is memoized here, because HomePresenterFactory.get builds a new presenter
        // on every call. The no-op members injector means nothing is injected into the presenter
        // after construction.
        this.presenterProvider = DoubleCheck.provider(HomePresenterFactory.create(MembersInjectors.noOp(), this.viewModelProvider, this.screenRouterManagerProvider, this.speechIntentSourceProvider, this.repositoryProvider, this.rxSchedulersProvider, this.bluetoothAdapterProvider, this.prefsManagerProvider, this.hubPairingApiProvider, this.resourcesProviderProvider));
        this.mvpActivityMembersInjector = BaseActivity_MembersInjector.create(this.screenRouterManagerProvider, this.presenterProvider);
        this.mvpFragmentMembersInjector = BaseFragment_MembersInjector.create(this.presenterProvider);
        this.mvpDialogFragmentMembersInjector = BaseDialogFragment_MembersInjector.create(this.presenterProvider, this.screenRouterManagerProvider);
        this.activityMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(this.screenRouterManagerProvider, this.presenterProvider);
        this.fragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(this.presenterProvider);
        this.dialogFragmentMembersInjector = com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(this.presenterProvider, this.screenRouterManagerProvider);
        // No-op injection, so the factory only constructs the adapter. Its view model is attached
        // later, when ToggleFragment.setViewModel calls setPresenter.
        this.adapterProvider = DeviceToggleAdapter_Factory.create(MembersInjectors.noOp());
        this.toggleFragmentMembersInjector = ToggleFragment_MembersInjector.create(this.presenterProvider, this.adapterProvider);
    }

    @Override
    public final void inject(BaseFragment<HomePresenter, ToggleView, ToggleComponent> baseFragment) {
        this.mvpFragmentMembersInjector.injectMembers(baseFragment);
    }

    @Override
    public final HomePresenter presenter() {
        // Goes through the memoized provider, so it returns the same presenter that activities and
        // fragments of this component were injected with.
        return this.presenterProvider.get();
    }

    @Override
    public final void inject(BaseDialogFragment<HomePresenter, ToggleView, ToggleComponent> baseDialogFragment) {
        this.mvpDialogFragmentMembersInjector.injectMembers(baseDialogFragment);
    }

    @Override
    public final void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<HomePresenter, ToggleView, HomeViewModel, FragmentHomeDevicesToggleBinding, ToggleComponent> baseActivity) {
        this.activityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public final void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<HomePresenter, ToggleView, HomeViewModel, FragmentHomeDevicesToggleBinding, ToggleComponent> baseFragment) {
        this.fragmentMembersInjector.injectMembers(baseFragment);
    }

    @Override
    public final void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<HomePresenter, ToggleView, HomeViewModel, FragmentHomeDevicesToggleBinding, ToggleComponent> baseDialogFragment) {
        this.dialogFragmentMembersInjector.injectMembers(baseDialogFragment);
    }

    @Override
    public final void inject(ToggleFragment fragment) {
        // Sets the presenter and adapter fields. ToggleFragment.onViewCreated dereferences
        // adapter, so the fragment must be injected before its view is created.
        this.toggleFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Each of these nested providers forwards one AppComponent accessor on every get(). The
     * message passed to Preconditions.checkNotNull says the component may not return null.
     */
    private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
        private final AppComponent component;

        ScreenRouterManagerFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final ScreenRouterManager get() {
            ScreenRouterManager screenRouterManager = this.component.screenRouterManager();
            // checkNotNull throws with this message. A missing router therefore shows up when the
            // presenter or an injector first asks for it, not when the component is built.
            Preconditions.checkNotNull(screenRouterManager, "Cannot return null from a non-@Nullable component method");
            return screenRouterManager;
        }
    }

    private static class RepositoryFactory implements Provider<SwitchmateRepository> {
        private final AppComponent component;

        RepositoryFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final SwitchmateRepository get() {
            SwitchmateRepository repository = this.component.repository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    private static class RxSchedulersFactory implements Provider<RxSchedulers> {
        private final AppComponent component;

        RxSchedulersFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final RxSchedulers get() {
            RxSchedulers rxSchedulers = this.component.rxSchedulers();
            Preconditions.checkNotNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
            return rxSchedulers;
        }
    }

    private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
        private final AppComponent component;

        BluetoothAdapterFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final BluetoothAdapter get() {
            BluetoothAdapter bluetoothAdapter = this.component.bluetoothAdapter();
            Preconditions.checkNotNull(bluetoothAdapter, "Cannot return null from a non-@Nullable component method");
            return bluetoothAdapter;
        }
    }

    private static class PrefsManagerFactory implements Provider<PrefsManager> {
        private final AppComponent component;

        PrefsManagerFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final PrefsManager get() {
            PrefsManager prefsManager = this.component.prefsManager();
            Preconditions.checkNotNull(prefsManager, "Cannot return null from a non-@Nullable component method");
            return prefsManager;
        }
    }

    private static class HubPairingApiFactory implements Provider<HubPairingApi> {
        private final AppComponent component;

        HubPairingApiFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final HubPairingApi get() {
            HubPairingApi hubPairingApi = this.component.hubPairingApi();
            Preconditions.checkNotNull(hubPairingApi, "Cannot return null from a non-@Nullable component method");
            return hubPairingApi;
        }
    }

    private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
        private final AppComponent component;

        ResourcesProviderFactory(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final ResourcesProvider get() {
            ResourcesProvider resourcesProvider = this.component.resourcesProvider();
            Preconditions.checkNotNull(resourcesProvider, "Cannot return null from a non-@Nullable component method");
            return resourcesProvider;
        }
    }

    /**
     * Collects the three inputs. The setters may be called in any order before build.
     */
    public static final class Builder {
        private ContextModule fragmentModule;
        private HomeModule presenterModule;
        private AppComponent component;

        private Builder() {
        }

        /**
         * ContextModule and AppComponent are required, and a missing one raises
         * IllegalStateException naming its class. HomeModule alone falls back to a new default
         * instance. Example: a builder given only setComponent fails on the ContextModule check,
         * because that check runs before the AppComponent one.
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
            // The builder is not kept. initialize reads its three fields once, so changing the
            // builder afterwards does not affect this component, and calling build again creates a
            // separate component with its own memoized presenter.
            return new DaggerToggleComponent(this);
        }

        /**
         * The argument goes through Preconditions.checkNotNull before it is stored. A repeated call keeps the last
         * value, and the builder is returned for chaining.
         */
        public Builder setFragmentModule(ContextModule fragmentModule) {
            Preconditions.checkNotNull(fragmentModule);
            this.fragmentModule = fragmentModule;
            return this;
        }

        /**
         * Optional: build supplies a new HomeModule when this is never called.
         */
        public Builder setPresenterModule(HomeModule presenterModule) {
            Preconditions.checkNotNull(presenterModule);
            this.presenterModule = presenterModule;
            return this;
        }

        /**
         * Required, because every nested AppComponent-backed provider is created from this value.
         */
        public Builder setComponent(AppComponent component) {
            Preconditions.checkNotNull(component);
            this.component = component;
            return this;
        }
    }
}
