package com.cyvenix.core.di.component.mvpvm;

import android.databinding.ViewDataBinding;

import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;

/**
 * Activity/Fragment dependency injection component.
 * Allows to reference components from parent component.
 */
public interface UIComponent<P extends BasePresenter<V, VM>, V extends MvpVmView, VM extends ViewModel, B extends ViewDataBinding,
        C extends UIComponent> extends com.cyvenix.core.di.component.mvp.UIComponent<P, V, C> {

    /**
     * Allows to inject dependencies.
     */
    void inject(BaseDialogFragment<P, V, VM, B, C> fragment);

    /**
     * Allows to inject dependencies.
     */
    void inject(BaseFragment<P, V, VM, B, C> fragment);

    /**
     * Allows to inject dependencies.
     */
    void inject(BaseActivity<P, V, VM, B, C> activity);

    /**
     * @return activity/fragment {@link BasePresenter}
     */
    P presenter();
}
