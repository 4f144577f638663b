/*
 * Sets the presenter and screen router manager fields of a BaseDialogFragment from providers. It
 * works like the activity injector, but sets the presenter first. injectMembers checks for null
 * and then sets both fields. create wraps the providers in an instance, and the static methods set
 * one field each. The constructor and create take the presenter provider first, which is the
 * reverse of the activity injector's argument order.
 */
package com.cyvenix.core.ui.presentation.mvp;

import dagger.MembersInjector;

import com.cyvenix.core.di.component.mvp.UIComponent;
import com.cyvenix.core.mvp.BasePresenter;
import com.cyvenix.core.mvp.MvpView;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<
        P extends BasePresenter<V>,
        V extends MvpView,
        C extends UIComponent> implements MembersInjector<BaseDialogFragment<P, V, C>>{
        private final Provider<P> presenterProvider;
        private final Provider<ScreenRouterManager> screenRouterManagerProvider;

    public BaseDialogFragment_MembersInjector(
            Provider<P> presenterProvider,
                Provider<ScreenRouterManager> screenRouterManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.screenRouterManagerProvider = screenRouterManagerProvider;
    }

    @Override
    public void injectMembers(BaseDialogFragment<P, V, C> instance) {
        // Gives a clear message instead of failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both values are fetched from their providers each time injectMembers runs.
        instance.presenter = presenterProvider.get();
        instance.screenRouterManager = screenRouterManagerProvider.get();
    }

    public static <P extends BasePresenter<V>, V extends MvpView, C extends UIComponent>
    MembersInjector<BaseDialogFragment<P, V, C>> create(
            Provider<P> presenterProvider, Provider<ScreenRouterManager> screenRouterManagerProvider) {
        return new BaseDialogFragment_MembersInjector<P, V, C>(presenterProvider, screenRouterManagerProvider);
    }

    /**
     * The single-field helpers skip the null check, so a null instance fails on the assignment.
     */
    public static <P extends BasePresenter<V>, V extends MvpView, C extends UIComponent>
    void injectPresenter(BaseDialogFragment<P, V, C> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static <P extends BasePresenter<V>, V extends MvpView, C extends UIComponent>
    void injectScreenRouterManager(
            BaseDialogFragment<P, V, C> instance, Provider<ScreenRouterManager> screenRouterManagerProvider) {
        instance.screenRouterManager = screenRouterManagerProvider.get();
    }
}
