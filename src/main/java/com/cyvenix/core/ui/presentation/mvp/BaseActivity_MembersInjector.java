/*
 * Fills the two injectable fields of a BaseActivity, the screen router manager and the presenter,
 * from providers. The instance method injectMembers checks for null and then sets both fields. The
 * static create method builds an instance from the two providers. The static inject methods each
 * set a single field.
 */
package com.cyvenix.core.ui.presentation.mvp;

import dagger.MembersInjector;

import com.cyvenix.core.di.component.mvp.UIComponent;
import com.cyvenix.core.mvp.BasePresenter;
import com.cyvenix.core.mvp.MvpView;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<P extends BasePresenter<V>, V extends MvpView, C extends UIComponent>
        implements MembersInjector<BaseActivity<P, V, C>> {
    /**
     * Each provider is asked for a value only when injection runs, not when this injector is
     * built.
     */
    private final Provider<ScreenRouterManager> screenRouterManagerProvider;
    private final Provider<P> presenterProvider;

    public BaseActivity_MembersInjector(
            Provider<ScreenRouterManager> screenRouterManagerProvider, Provider<P> presenterProvider) {
        this.screenRouterManagerProvider = screenRouterManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseActivity<P, V, C> instance) {
        // Failing here gives a clear message before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The router is set first, then the presenter; each value comes from its own provider's
        // get call.
        instance.screenRouterManager = screenRouterManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static <P extends BasePresenter<V>, V extends MvpView, C extends UIComponent>
    MembersInjector<BaseActivity<P, V, C>> create(
            Provider<ScreenRouterManager> screenRouterManagerProvider, Provider<P> presenterProvider) {
        return new BaseActivity_MembersInjector<P, V, C>(screenRouterManagerProvider, presenterProvider);
    }

    /**
     * Unlike injectMembers, the single-field helpers have no null check, so a null instance fails
     * on the assignment itself.
     */
    public static <P extends BasePresenter<V>, V extends MvpView, C extends UIComponent>
    void injectScreenRouterManager(
            BaseActivity<P, V, C> instance, Provider<ScreenRouterManager> screenRouterManagerProvider) {
        instance.screenRouterManager = screenRouterManagerProvider.get();
    }

    public static <P extends BasePresenter<V>, V extends MvpView, C extends UIComponent>
    void injectPresenter(BaseActivity<P, V, C> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
