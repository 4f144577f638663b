/*
 * Assembles the registration screen's object graph from a parent AppComponent. Four small
 * providers forward to the parent's accessor methods and feed one cached presenter provider. That
 * presenter provider is shared by six members injectors, one for each base screen type (activity,
 * fragment and dialog fragment, each in an mvp and an mvpvm variant). So every injected screen and
 * every presenter() call on one component instance receives the same RegistrationPresenter.
 * Instances come only from Builder, which requires setComponent before build(); initialize then
 * wires the providers in dependency order.
 */
package com.talbetra.switchmateapp.ui.authorization.registration;

import dagger.internal.Preconditions;
import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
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
import com.talbetra.switchmateapp.binding.FragmentAuthorizationRegistrationBinding;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Provider;

public final class DaggerRegistrationComponent implements RegistrationComponent {

    /**
     * Each of the four leaf providers wraps the parent AppComponent and asks it again on every
     * get(); nothing is cached at this level.
     */
    private Provider<ScreenRouterManager> routerProvider;

    private Provider<RxSchedulers> schedulersProvider;

    private Provider<SwitchmateRepository> dataProvider;

    private Provider<ResourcesProvider> resourcesProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the presenter and every later call returns
     * that same instance for this component's lifetime.
     */
    private Provider<RegistrationPresenter> presenterProvider;

    /**
     * The activity and dialog injectors receive both the router and the presenter, while the
     * fragment injectors receive only the presenter.
     */
    private MembersInjector<BaseActivity<RegistrationPresenter, RegistrationView, RegistrationComponent>> activityInjector;

    private MembersInjector<BaseFragment<RegistrationPresenter, RegistrationView, RegistrationComponent>> fragmentInjector;

    private MembersInjector<BaseDialogFragment<RegistrationPresenter, RegistrationView, RegistrationComponent>> dialogInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<RegistrationPresenter, RegistrationView, RegistrationViewModel, FragmentAuthorizationRegistrationBinding, RegistrationComponent>> uiActivityInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<RegistrationPresenter, RegistrationView, RegistrationViewModel, FragmentAuthorizationRegistrationBinding, RegistrationComponent>> uiFragmentInjector;

    private MembersInjector<com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<RegistrationPresenter, RegistrationView, RegistrationViewModel, FragmentAuthorizationRegistrationBinding, RegistrationComponent>> uiDialogInjector;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that the
     * parent component is present.
     */
    private DaggerRegistrationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The leaf providers are assigned first because the presenter factory below captures these
        // references when it is created; moving them later would hand it null providers.
        this.routerProvider = new ScreenRouterManagerFactory(builder.component);
        this.schedulersProvider = new RxSchedulersFactory(builder.component);
        this.dataProvider = new RepositoryProviderFactory(builder.component);
        this.resourcesProvider = new ResourcesProviderFactory(builder.component);
        // MembersInjectors.noOp() means no field injection follows construction, so every
        // presenter dependency arrives through the constructor. The view model factory does not
        // cache, but DoubleCheck calls the presenter factory only once, so each component creates
        // a single view model.
        this.presenterProvider = DoubleCheck.provider(RegistrationPresenter_Factory.create(MembersInjectors.noOp(), RegistrationViewModel_Factory.create(), schedulersProvider, routerProvider, dataProvider, resourcesProvider));
        // Every injector is created after presenterProvider, so they all share the cached
        // presenter; creating one earlier would capture a null provider.
        this.activityInjector =
                BaseActivity_MembersInjector.create(
                        routerProvider, presenterProvider);
        this.fragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
        this.dialogInjector =
                BaseDialogFragment_MembersInjector.create(
                        presenterProvider, routerProvider);
        this.uiActivityInjector =
                com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector.create(routerProvider, presenterProvider);
        this.uiFragmentInjector =
                com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector.create(presenterProvider);
        this.uiDialogInjector =
                com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector.create(
                        presenterProvider, routerProvider);

    }

    /**
     * Each inject overload delegates to the injector that matches the target's base type; the
     * overload is chosen by the argument's static type.
     */
    @Override
    public void inject(BaseActivity<RegistrationPresenter, RegistrationView, RegistrationComponent> target) {
        activityInjector.injectMembers(target);
    }

    @Override
    public void inject(BaseFragment<RegistrationPresenter, RegistrationView, RegistrationComponent> target) {
        fragmentInjector.injectMembers(target);
    }

    @Override
    public void inject(BaseDialogFragment<RegistrationPresenter, RegistrationView, RegistrationComponent> target) {
        dialogInjector.injectMembers(target);
    }

    /**
     * Returns the cached presenter, the same instance handed to any screen injected through this
     * component.
     */
    @Override
    public RegistrationPresenter presenter() {
        return presenterProvider.get();
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<RegistrationPresenter, RegistrationView, RegistrationViewModel, FragmentAuthorizationRegistrationBinding, RegistrationComponent> activity) {
        uiActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<RegistrationPresenter, RegistrationView, RegistrationViewModel, FragmentAuthorizationRegistrationBinding, RegistrationComponent> fragment) {
        uiFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<RegistrationPresenter, RegistrationView, RegistrationViewModel, FragmentAuthorizationRegistrationBinding, RegistrationComponent> fragment) {
        uiDialogInjector.injectMembers(fragment);
    }

    /**
     * Adapts one AppComponent accessor to the Provider interface. The non-null check makes a null
     * from the parent fail at once with a NullPointerException, instead of surfacing later inside
     * the presenter.
     */
    private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {

        private final AppComponent component;

        ScreenRouterManagerFactory(AppComponent component) {
            this.component = component;
        }

        /**
         * Passes the result to Preconditions.checkNotNull together with the non-null message before returning it.
         */
        @Override
        public ScreenRouterManager get() {
            ScreenRouterManager provided = component.screenRouterManager();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Same pattern for the schedulers: each get() delegates to the parent and rejects null.
     */
    private static class RxSchedulersFactory implements Provider<RxSchedulers> {

        private final AppComponent component;

        RxSchedulersFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public RxSchedulers get() {
            RxSchedulers provided = component.rxSchedulers();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Same pattern for the repository accessor.
     */
    private static class RepositoryProviderFactory implements Provider<SwitchmateRepository> {

        private final AppComponent component;

        RepositoryProviderFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public SwitchmateRepository get() {
            SwitchmateRepository provided = component.switchmateRepository();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Same pattern for the resources provider accessor.
     */
    private static class ResourcesProviderFactory implements Provider<ResourcesProvider> {

        private final AppComponent component;

        ResourcesProviderFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public ResourcesProvider get() {
            ResourcesProvider provided = component.resourcesProvider();
            Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    /**
     * Collects the parent component; build() is the only path to a DaggerRegistrationComponent.
     */
    public static final class Builder {

        private AppComponent component;

        private Builder() {}

        /**
         * Throws IllegalStateException naming the AppComponent type when setComponent was never
         * called, so initialize never sees a null parent.
         */
        public RegistrationComponent build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRegistrationComponent(this);
        }

        /**
         * Checks only that the module is non-null, then returns this builder so calls can chain.
         */
        @Deprecated
        public Builder setModule(ContextModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The argument goes through Preconditions.checkNotNull before it is stored.
         */
        public Builder setComponent(AppComponent component) {
            Preconditions.checkNotNull(component);
            // Calling setComponent again before build() replaces the stored parent.
            this.component = component;
            return this;
        }
    }
}
