package com.cyvenix.core.di.component.mvpvm;

import android.databinding.ViewDataBinding;

import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;

/**
 * A generified component class, allowing to get presenters.
 */
public abstract class UIComponentPresenters<P extends BasePresenter<V, VM>, V extends MvpVmView, VM extends ViewModel, B extends ViewDataBinding,
        C extends UIComponent> implements com.cyvenix.core.di.component.mvp.UIComponent<P, V, C> {
    /**
     * Takes the raw component type, so presenter() is unchecked; the presenter comes back as the mvp
     * BasePresenter type.
     */
    public static com.cyvenix.core.mvp.BasePresenter presenter(UIComponent component) {
        return component.presenter();
    }
}
