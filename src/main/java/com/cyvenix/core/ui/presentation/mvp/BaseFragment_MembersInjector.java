/*
 * Sets only the presenter field of a BaseFragment from a provider; unlike the activity and dialog
 * injectors, there is no router field. injectMembers checks for null first, while create and
 * injectPresenter are the static forms.
 */
package com.cyvenix.core.ui.presentation.mvp;

import dagger.MembersInjector;

import com.cyvenix.core.di.component.mvp.UIComponent;
import com.cyvenix.core.mvp.BasePresenter;
import com.cyvenix.core.mvp.MvpView;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<
        P extends BasePresenter<V>,
        V extends MvpView,
        C extends UIComponent> implements MembersInjector<BaseFragment<P, V, C>>{
        private final Provider<P> presenterProvider;

    public BaseFragment_MembersInjector(
            Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseFragment<P, V, C> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a new value from the provider, with no caching here.
        instance.presenter = presenterProvider.get();
    }

    public static <P extends BasePresenter<V>, V extends MvpView, C extends UIComponent>
    MembersInjector<BaseFragment<P, V, C>> create(
            Provider<P> presenterProvider) {
        return new BaseFragment_MembersInjector<P, V, C>(presenterProvider);
    }

    /**
     * No null check here, unlike injectMembers.
     */
    public static <P extends BasePresenter<V>, V extends MvpView, C extends UIComponent>
    void injectPresenter(BaseFragment<P, V, C> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
