/*
 * Stubs one screen of each base kind: MvpActivity, VmActivity, MvpFragment and Dialog. All four
 * share Screen, ScreenModel and ScreenPresenter, and each builds its own Component from the
 * ApplicationComponent. A component holds a single presenter and passes a provider for that same
 * instance, plus the router read from CoreTestApp's component, to the *_MembersInjector classes.
 * So every screen injected by one component sees one presenter. Tests read ScreenPresenter.log to
 * see which lifecycle calls the bases made and in what order.
 */
package com.cyvenix.core.ui.presentation.mvp;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.cyvenix.core.CoreTestApp;
import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.mvpvm.BaseViewModel;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * A tiny screen of each base kind, with its presenter and its Dagger-style component, joined the
 * way the app joins its screens. Layouts are the framework's simple_list_item_1 (a TextView
 * text1): the data-binding mapper belongs to the app, so the MVVM screen sets its layout plainly.
 */
public final class TestScreens {

    /**
     * Every stub screen uses this one layout; its TextView text1 is what tests look for to see a
     * layout was set.
     */
    private static final int LAYOUT = android.R.layout.simple_list_item_1;

    /**
     * Adds nothing: BaseViewModel's own fields, such as the sharedElement tests set, are all that
     * is used.
     */
    public static class ScreenModel extends BaseViewModel {
    }

    public interface Screen extends MvpVmView<ScreenModel> {
    }

    /** Records its life: "extras NAME", "attach first", "attach", "detach", "destroy". */
    public static class ScreenPresenter extends BasePresenter<Screen, ScreenModel> {
        /**
         * Public and mutable so tests can compare the whole sequence of calls at once.
         */
        public final List<String> log = new ArrayList<>();

        public ScreenPresenter(ScreenModel viewModel) {
            super(viewModel);
        }

        /**
         * Exposes the inherited viewModel so tests can check it is the same instance the screens
         * receive.
         */
        public ScreenModel model() {
            return viewModel;
        }

        @Override
        public void setIntentExtras(Bundle extras) {
            // Missing extras log as "extras null", so a screen opened without extras can be told
            // apart from one with a name.
            log.add("extras " + (extras == null ? null : extras.getString("name")));
        }

        @Override
        protected void onAttach(boolean firstAttach) {
            // firstAttach tells the very first attach from later ones, such as after a recreation
            // that kept the component.
            log.add(firstAttach ? "attach first" : "attach");
        }

        @Override
        protected void onDetach() {
            log.add("detach");
        }

        @Override
        protected void onDestroy() {
            log.add("destroy");
        }
    }

    public static class Component implements UIComponent<ScreenPresenter, Screen, ScreenModel, ViewDataBinding, Component> {
        /**
         * One presenter per component; since the cache keeps the component across recreation, the
         * new screen gets this same presenter.
         */
        private final ScreenPresenter presenter = new ScreenPresenter(new ScreenModel());
        private final Provider<ScreenRouterManager> router;

        Component(ApplicationComponent app) {
            // The router is read from the app component each time the provider is called, not at
            // construction; the cast relies on the application component being CoreTestApp's.
            router = () -> ((CoreTestApp.Component) app).router;
        }

        @Override
        public void inject(BaseDialogFragment<ScreenPresenter, Screen, Component> fragment) {
            // Each injector's create takes a provider for this same presenter; the router goes in
            // only for dialogs and activities.
            BaseDialogFragment_MembersInjector.<ScreenPresenter, Screen, Component>create(this::presenter, router).injectMembers(fragment);
        }

        @Override
        public void inject(BaseFragment<ScreenPresenter, Screen, Component> fragment) {
            BaseFragment_MembersInjector.<ScreenPresenter, Screen, Component>create(this::presenter).injectMembers(fragment);
        }

        @Override
        public void inject(BaseActivity<ScreenPresenter, Screen, Component> activity) {
            BaseActivity_MembersInjector.<ScreenPresenter, Screen, Component>create(router, this::presenter).injectMembers(activity);
        }

        @Override
        public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment<ScreenPresenter, Screen, ScreenModel, ViewDataBinding, Component> fragment) {
            com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment_MembersInjector
                    .<ScreenPresenter, Screen, ScreenModel, ViewDataBinding, Component>create(this::presenter, router).injectMembers(fragment);
        }

        @Override
        public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseFragment<ScreenPresenter, Screen, ScreenModel, ViewDataBinding, Component> fragment) {
            com.cyvenix.core.ui.presentation.mvpvm.BaseFragment_MembersInjector
                    .<ScreenPresenter, Screen, ScreenModel, ViewDataBinding, Component>create(this::presenter).injectMembers(fragment);
        }

        @Override
        public void inject(com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ScreenPresenter, Screen, ScreenModel, ViewDataBinding, Component> activity) {
            com.cyvenix.core.ui.presentation.mvpvm.BaseActivity_MembersInjector
                    .<ScreenPresenter, Screen, ScreenModel, ViewDataBinding, Component>create(router, this::presenter).injectMembers(activity);
        }

        @Override
        public ScreenPresenter presenter() {
            return presenter;
        }
    }

    public static class MvpActivity extends BaseActivity<ScreenPresenter, Screen, Component> implements Screen {
        /**
         * Set by setViewModel, so tests can compare it against the presenter's model.
         */
        public ScreenModel model;

        @Override
        public void setViewModel(ScreenModel viewModel) {
            model = viewModel;
        }

        @Override
        protected int getLayoutResource() {
            return LAYOUT;
        }

        @Override
        protected Component buildComponent(ApplicationComponent applicationComponent) {
            return new Component(applicationComponent);
        }

        @Override
        protected Screen getMvpView() {
            // Each screen hands itself to the presenter as the view it drives.
            return this;
        }
    }

    public static class VmActivity
            extends com.cyvenix.core.ui.presentation.mvpvm.BaseActivity<ScreenPresenter, Screen, ScreenModel, ViewDataBinding, Component>
            implements Screen {
        /**
         * Counts onPostCreate calls; tests expect one across later stop and start cycles.
         */
        public int postCreates;

        public ScreenModel model() {
            return viewModel;
        }

        @Override
        protected void inflateView() {
            setContentView(getLayoutResource());
        }

        @Override
        protected void onPostCreate(ViewModel viewModel) {
            // Only counts the call; the given model is not used.
            postCreates++;
        }

        @Override
        protected int getLayoutResource() {
            return LAYOUT;
        }

        @Override
        protected Component buildComponent(ApplicationComponent applicationComponent) {
            return new Component(applicationComponent);
        }

        @Override
        protected Screen getMvpView() {
            return this;
        }
    }

    public static class MvpFragment extends BaseFragment<ScreenPresenter, Screen, Component> implements Screen {
        /**
         * Ignores the model; tests of fragments look only at the presenter's log.
         */
        @Override
        public void setViewModel(ScreenModel viewModel) {
        }

        @Override
        protected int getLayoutResource() {
            return LAYOUT;
        }

        @Override
        protected Component buildComponent(ApplicationComponent applicationComponent) {
            return new Component(applicationComponent);
        }

        @Override
        protected Screen getMvpView() {
            return this;
        }
    }

    public static class Dialog extends BaseDialogFragment<ScreenPresenter, Screen, Component> implements Screen {
        /**
         * Ignores the model as well; dialog tests rely on the presenter's log and the request code
         * in the arguments.
         */
        @Override
        public void setViewModel(ScreenModel viewModel) {
        }

        @Override
        protected int getLayoutResource() {
            return LAYOUT;
        }

        @Override
        protected Component buildComponent(ApplicationComponent applicationComponent) {
            return new Component(applicationComponent);
        }

        @Override
        protected Screen getMvpView() {
            return this;
        }
    }
}
