/*
 * Binds the activity's layout through data binding and keeps the first view model handed to it.
 * setViewModel stores that view model and calls onPostCreate once. onResume reads it: when it is a
 * BaseViewModel, each value of its sharedElement field is passed to setSharedElement. onPause
 * cancels that subscription, so resume and pause must alternate. A view model set after onResume
 * is not observed until the next resume.
 */
package com.cyvenix.core.ui.presentation.mvpvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.mvpvm.BaseViewModel;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouter;
import com.cyvenix.core.util.ObservableFieldsUtils;

import rx.Subscription;

/**
 * Base MVP-VM Activity.
 * Also it handles all shared element interactions
 * and ViewDataBinding.
 */
public abstract class BaseActivity<P extends BasePresenter<V, VM>, V extends MvpVmView, VM extends ViewModel, B extends ViewDataBinding, C extends UIComponent>
        extends com.cyvenix.core.ui.presentation.mvp.BaseActivity<P, V, C>
        implements MvpVmView<VM>, ScreenRouter {

    /**
     * Stays null until setViewModel runs with a non-null value, and after that it is never
     * replaced.
     */
    protected VM viewModel;
    protected B binding;

    /**
     * Non-null only between onResume and onPause, and only when the view model was a BaseViewModel
     * at resume time.
     */
    private Subscription sharedSubscription;

    @Override
    protected void inflateView() {
        // setContentView installs the layout from getLayoutResource and returns the binding for
        // it, typed as B.
        binding = DataBindingUtil.setContentView(this, getLayoutResource());
    }

    /**
     * Override this method to react to the view model.
     * Called once, when the first view model is set.
     */
    protected void onPostCreate(ViewModel viewModel) {

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The null check covers a pause with no live subscription, for example when no view model
        // was set at resume.
        if (sharedSubscription != null) {
            sharedSubscription.unsubscribe();
            sharedSubscription = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The instanceof test is also false for null. Each emitted element is cast to View, so any
        // other type throws ClassCastException.
        if (viewModel instanceof BaseViewModel) {
            sharedSubscription = ObservableFieldsUtils
                    .toObservable(((BaseViewModel) viewModel).sharedElement)
                    .subscribe(elem -> setSharedElement((View) elem));
        }
    }

    @Override
    public void setViewModel(VM viewModel) {
        // Only the first non-null assignment sticks. If null is passed first, the field stays null
        // and a later call can still assign it.
        if (this.viewModel == null) {
            this.viewModel = viewModel;
            onPostCreate(this.viewModel);
        }
    }
}
