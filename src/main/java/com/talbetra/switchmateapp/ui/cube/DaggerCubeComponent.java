/*
 * Wires the cube screen's object graph from an AppComponent, using only its ScreenRouterManager.
 * The Builder requires an AppComponent. initialize wraps the router accessor in a provider and
 * passes it, with a fresh view-model factory, to CubePresenterFactory under DoubleCheck, so one
 * CubePresenterImpl is made per component; it then builds six members injectors over the router
 * and presenter providers. Each inject overload hands its target to the matching injector, and
 * presenter() returns the cached presenter.
 */
package com.talbetra.switchmateapp.ui.cube;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.ActivityCameraBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCubeComponent implements CubeComponent {
    /**
     * Every get() through this provider returns the same presenter, which is what keeps
     * firstAttach and the device extras across reattaches.
     */
    private Provider<CubePresenterImpl> presenterProvider;

    private Provider<ScreenRouterManager> routerManagerProvider;

    private MembersInjector<
            BaseActivity<CubePresenterImpl, CubeView, CubeComponent>>
            baseActivityInjector;

    private MembersInjector<BaseFragment<CubePresenterImpl, CubeView, CubeComponent>>
            baseFragmentInjector;

    private MembersInjector<
            BaseDialogFragment<CubePresenterImpl, CubeView, CubeComponent>>
            baseDialogFragmentInjector;

    private MembersInjector<
            com.cyvenix.core.ui.presentation.mvpvm
                    .BaseActivity<
                    CubePresenterImpl, CubeView, CubeViewModel, ActivityCameraBinding, CubeComponent>>
            mvpvmActivityInjector;

    private MembersInjector<
            com.cyvenix.core.ui.presentation.mvpvm
                    .BaseFragment<
                    CubePresenterImpl, CubeView, CubeViewModel, ActivityCameraBinding, CubeComponent>>
            mvpvmFragmentInjector;

    private MembersInjector<
            com.cyvenix.core.ui.presentation.mvpvm
                    .BaseDialogFragment<
                    CubePresenterImpl, CubeView, CubeViewModel, ActivityCameraBinding, CubeComponent>>
            mvpvmDialogFragmentInjector;

    private DaggerCubeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The router provider is assigned first because its value is passed into the presenter factory
     * and every injector; assigning it later would hand them null.
     */
    private void initialize(final Builder builder) {
        this.routerManagerProvider =
                new ScreenRouterManagerFactory(builder.appComponent);
        // noOp means CubePresenterImpl gets no field injection; the view model and router arrive
        // through its constructor.
        this.presenterProvider =
                DoubleCheck.provider(
                        CubePresenterFactory.create(
                                MembersInjectors.noOp(),
                                CubeViewModelFactory.create(),
                                routerManagerProvider));
        // Activity and dialog injectors get the router and presenter providers; fragment injectors
        // get only the presenter provider.
        this.baseActivityInjector =
                BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
        this.baseFragmentInjector = BaseFragment_MembersInjector.create(presenterProvider);
        this.baseDialogFragmentInjector =
                BaseDialogFragment_MembersInjector.create(presenterProvider, routerManagerProvider);
        this.mvpvmActivityInjector =
                com.cyvenix.core.ui.presentation.mvpvm
                        .BaseActivity_MembersInjector.create(routerManagerProvider, presenterProvider);
        this.mvpvmFragmentInjector =
                com.cyvenix.core.ui.presentation.mvpvm
                        .BaseFragment_MembersInjector.create(presenterProvider);
        this.mvpvmDialogFragmentInjector =
                com.cyvenix.core.ui.presentation.mvpvm
                        .BaseDialogFragment_MembersInjector.create(
                        presenterProvider, routerManagerProvider);
    }

    /**
     * Java picks among the six inject overloads by the argument's declared type, so a reference
     * typed as the plain MVP base class goes to this injector, not the MVPVM one.
     */
    @Override
    public void inject(BaseActivity<CubePresenterImpl, CubeView, CubeComponent> activity) {
        baseActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BaseFragment<CubePresenterImpl, CubeView, CubeComponent> fragment) {
        baseFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(
            BaseDialogFragment<CubePresenterImpl, CubeView, CubeComponent> fragment) {
        baseDialogFragmentInjector.injectMembers(fragment);
    }

    @Override
    public CubePresenterImpl presenter() {
        // Returns the cached instance from DoubleCheck, so it is the same presenter the injectors'
        // presenter provider holds.
        return presenterProvider.get();
    }

    /**
     * Each MVPVM overload delegates to the matching injector created at the end of initialize.
     */
    @Override
    public void inject(
            com.cyvenix.core.ui.presentation.mvpvm
                    .BaseActivity<
                    CubePresenterImpl, CubeView, CubeViewModel, ActivityCameraBinding, CubeComponent>
                    activity) {
        mvpvmActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(
            com.cyvenix.core.ui.presentation.mvpvm
                    .BaseFragment<
                    CubePresenterImpl, CubeView, CubeViewModel, ActivityCameraBinding, CubeComponent>
                    fragment) {
        mvpvmFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(
            com.cyvenix.core.ui.presentation.mvpvm
                    .BaseDialogFragment<
                    CubePresenterImpl, CubeView, CubeViewModel, ActivityCameraBinding, CubeComponent>
                    fragment) {
        mvpvmDialogFragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when appComponent(...) was never set, as the router
         * provider depends on it; CameraActivity always sets it.
         */
        public CubeComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCubeComponent(this);
        }

        /**
         * @deprecated The module instance is not used by this component; it is only checked for null.
         */
        @Deprecated
        public Builder activityModule(ContextModule activityModule) {
            // A null module throws NullPointerException, though a non-null one is otherwise
            // ignored.
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null fails here with NullPointerException instead of at build(); a second call
            // replaces the first value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Asks appComponent on every get() without keeping the result, so sharing of the router
     * depends on AppComponent; a null return becomes a NullPointerException with the message
     * below.
     */
    private static class ScreenRouterManagerFactory implements Provider<ScreenRouterManager> {
        private final AppComponent appComponent;

        ScreenRouterManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ScreenRouterManager get() {
            return Preconditions.checkNotNull(
                    appComponent.screenRouterManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
