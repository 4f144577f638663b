/*
 * Builds the receptacle settings screen's dependency graph from an AppComponent and injects a
 * presenter into the screen's base activity, fragment and dialog classes. A caller goes through
 * builder(), setComponent and build. initialize then wraps each AppComponent accessor in a small
 * Provider and combines them with the view model factory into one double-checked presenter
 * provider. It hands that provider to six members injectors. So every presenter() call and every
 * inject call sees the same presenter for the life of one component object, while the
 * AppComponent-backed providers query the parent component again on each get.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle;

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
import com.talbetra.switchmateapp.binding.FragmentSettingsReceptacleBinding;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceptacleSettingsComponentImpl implements ReceptacleSettingsComponent {
    /**
     * Each provider field is set once in initialize and never reassigned; the presenter factory
     * and members injectors capture these exact instances.
     */
    private Provider<ScreenRouterManager> screenRouterManagerProvider;

    /**
     * Unscoped: each get builds a new view model, but in practice it is asked only once, when the
     * scoped presenter is first created.
     */
    private Provider<ReceptacleSettingsViewModel> viewModelProvider;

    private Provider<SwitchmateRepository> repositoryProvider;

    private Provider<RxSchedulers> rxSchedulersProvider;

    private Provider<BluetoothAdapter> bluetoothAdapterProvider;

    private Provider<PrefsManager> prefsManagerProvider;

    private Provider<ResourcesProvider> resourcesProvider;

    /**
     * Shared by presenter() and all six members injectors, so they all resolve to one presenter
     * per component object.
     */
    private Provider<ReceptacleSettingsPresenter> presenterProvider;

    /**
     * The three MVP injectors and the three MVPVM injectors differ only in the base class they
     * fill; the activity and dialog-fragment variants take the router as well as the presenter,
     * the fragment variants only the presenter.
     */
    private MembersInjector<BaseActivity<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsComponent>> baseActivityMembersInjector;

    private MembersInjector<BaseFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsComponent>> baseFragmentMembersInjector;

    private MembersInjector<BaseDialogFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsComponent>> baseDialogFragmentMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsViewModel, FragmentSettingsReceptacleBinding, ReceptacleSettingsComponent>> mvpvmActivityMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsViewModel, FragmentSettingsReceptacleBinding, ReceptacleSettingsComponent>> mvpvmFragmentMembersInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsViewModel, FragmentSettingsReceptacleBinding, ReceptacleSettingsComponent>> mvpvmDialogFragmentMembersInjector;

    /**
     * Private, so instances come only from ReceptacleSettingsComponentBuilder.build, which has
     * already checked that an AppComponent was set.
     */
    private ReceptacleSettingsComponentImpl(ReceptacleSettingsComponentBuilder builder) {
        initialize(builder);
    }

    public static ReceptacleSettingsComponentBuilder builder() {
        return new ReceptacleSettingsComponentBuilder();
    }

    /**
     * Order matters: the AppComponent-backed providers come first because the presenter factory
     * takes them as arguments, and the members injectors come last because they take the finished
     * presenter provider.
     */
    private void initialize(final ReceptacleSettingsComponentBuilder builder) {
        this.screenRouterManagerProvider = new ScreenRouterManagerFactory(builder.component);
        // A no-op members injector means the view model is returned exactly as its constructor
        // leaves it.
        this.viewModelProvider =
                ReceptacleSettingsViewModelFactory.create(MembersInjectors.<ReceptacleSettingsViewModel>noOp());
        this.repositoryProvider = new RepositoryFactory(builder.component);
        this.rxSchedulersProvider = new RxSchedulersFactory(builder.component);
        this.bluetoothAdapterProvider = new BluetoothAdapterFactory(builder.component);
        this.prefsManagerProvider = new PrefsManagerFactory(builder.component);
        this.resourcesProvider = new ResourcesProviderFactory(builder.component);
        // scoped: the component hands out a single presenter instance
        this.presenterProvider =
                DoubleCheck.provider(
                        ReceptacleSettingsPresenterFactory.create(
                                MembersInjectors.<ReceptacleSettingsPresenter>noOp(),
                                viewModelProvider,
                                screenRouterManagerProvider,
                                repositoryProvider,
                                rxSchedulersProvider,
                                bluetoothAdapterProvider,
                                prefsManagerProvider,
                                resourcesProvider));
        // Passing presenterProvider rather than a presenter keeps creation lazy: nothing is built
        // until an inject or presenter() call asks for it.
        this.baseActivityMembersInjector =
                BaseActivity_MembersInjector.create(
                        screenRouterManagerProvider, presenterProvider);
        this.baseFragmentMembersInjector =
                BaseFragment_MembersInjector.create(
                        presenterProvider);
        this.baseDialogFragmentMembersInjector =
                BaseDialogFragment_MembersInjector.create(
                        presenterProvider, screenRouterManagerProvider);
        this.mvpvmActivityMembersInjector =
                com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(
                        screenRouterManagerProvider, presenterProvider);
        this.mvpvmFragmentMembersInjector =
                com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(
                        presenterProvider);
        this.mvpvmDialogFragmentMembersInjector =
                com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector
                        .create(
                                presenterProvider,
                                screenRouterManagerProvider);
    }

    @Override
    public ReceptacleSettingsPresenter presenter() {
        // The first call builds the presenter, and with it a new view model and one value from
        // each AppComponent provider; later calls return the cached instance.
        return presenterProvider.get();
    }

    @Override
    public void inject(BaseActivity<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsComponent> view) {
        // Each inject overload uses the injector for the argument's static base type; Java picks
        // the overload at compile time, not from the runtime class.
        baseActivityMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(BaseFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsComponent> view) {
        baseFragmentMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(BaseDialogFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsComponent> view) {
        baseDialogFragmentMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsViewModel, FragmentSettingsReceptacleBinding, ReceptacleSettingsComponent> view) {
        mvpvmActivityMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsViewModel, FragmentSettingsReceptacleBinding, ReceptacleSettingsComponent> view) {
        mvpvmFragmentMembersInjector.injectMembers(view);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ReceptacleSettingsPresenter, ReceptacleSettingsView, ReceptacleSettingsViewModel, FragmentSettingsReceptacleBinding, ReceptacleSettingsComponent> view) {
        mvpvmDialogFragmentMembersInjector.injectMembers(view);
    }

    /**
     * None of the AppComponent-backed factories caches anything: each get calls the parent
     * component's accessor again, and Preconditions.checkNotNull turns a null result into a
     * NullPointerException carrying the given message.
     */
    private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
        private final AppComponent component;

        ScreenRouterManagerFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public ScreenRouterManager get() {
            return Preconditions.checkNotNull(
                    component.screenRouterManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
        private final AppComponent component;

        BluetoothAdapterFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public BluetoothAdapter get() {
            return Preconditions.checkNotNull(
                    component.bluetoothAdapter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryFactory implements Provider<SwitchmateRepository> {
        private final AppComponent component;

        RepositoryFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public SwitchmateRepository get() {
            return Preconditions.checkNotNull(
                    component.switchmateRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {
        private final AppComponent component;

        ResourcesProviderFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public ResourcesProvider get() {
            return Preconditions.checkNotNull(
                    component.resourcesProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxSchedulersFactory implements Provider<RxSchedulers> {
        private final AppComponent component;

        RxSchedulersFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public RxSchedulers get() {
            return Preconditions.checkNotNull(
                    component.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PrefsManagerFactory implements Provider<PrefsManager> {
        private final AppComponent component;

        PrefsManagerFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public PrefsManager get() {
            return Preconditions.checkNotNull(
                    component.prefsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the parent AppComponent, the only input build requires.
     */
    public static final class ReceptacleSettingsComponentBuilder {
        private AppComponent component;

        private ReceptacleSettingsComponentBuilder() {
        }

        public ReceptacleSettingsComponentBuilder setComponent(
                AppComponent appComponent) {
            // A null component fails here with NullPointerException instead of later inside a
            // provider.
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Deprecated
        public ReceptacleSettingsComponentBuilder setModule(ContextModule uiModule) {
            Preconditions.checkNotNull(uiModule);
            return this;
        }

        public ReceptacleSettingsComponent build() {
            // Building without setComponent fails at once with IllegalStateException naming
            // AppComponent's canonical class name.
            if (component == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ReceptacleSettingsComponentImpl(this);
        }
    }
}
