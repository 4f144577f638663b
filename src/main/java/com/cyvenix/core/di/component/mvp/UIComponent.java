package com.cyvenix.core.di.component.mvp;

import com.cyvenix.core.mvp.BasePresenter;
import com.cyvenix.core.mvp.MvpView;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.BaseFragment;

/**
 * Activity/Fragment dependency injection component.
 * Allows to reference components from parent component.
 */
public interface UIComponent<P extends BasePresenter<V>, V extends MvpView, C extends UIComponent> {

    /**
     * Allows to inject dependencies.
     */
    void inject(BaseDialogFragment<P, V, C> fragment);

    /**
     * Allows to inject dependencies.
     */
    void inject(BaseFragment<P, V, C> fragment);

    /**
     * Allows to inject dependencies.
     */
    void inject(BaseActivity<P, V, C> activity);

    /**
     * @return activity/fragment {@link BasePresenter}
     */
    P presenter();
}
