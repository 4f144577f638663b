/*
 * Binds a fragment's layout through data binding, keeps the first view model handed to it, and
 * mirrors that view model's shared element into setSharedElement while resumed. onResume
 * subscribes only when the stored view model is a BaseViewModel, and onPause unsubscribes and
 * clears the reference. Unlike the activity version, emissions are dropped while the fragment has
 * no activity.
 */
package com.cyvenix.core.ui.presentation.mvpvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.mvpvm.BaseViewModel;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.ObservableFieldsUtils;

import rx.Subscription;

public abstract class BaseFragment<P extends BasePresenter<V, VM>, V extends MvpVmView, VM extends ViewModel, B extends ViewDataBinding, C extends UIComponent>
        extends com.cyvenix.core.ui.presentation.mvp.BaseFragment<P, V, C>
        implements MvpVmView<VM> {

    protected VM viewModel;
    protected B binding;

    /**
     * Live only from onResume to the next onPause. Null at all other times.
     */
    private Subscription sharedSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is returned without attaching it, and the framework adds it to the container.
        binding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        return binding.getRoot();
    }

    /**
     * Override this method to react to the view model.
     * Called once, when the first view model is set.
     */
    protected void onPostCreate(ViewModel viewModel) {

    }

    @Override
    public void onPause() {
        super.onPause();

        // Skips the case where resume created no subscription.
        if (sharedSubscription != null) {
            sharedSubscription.unsubscribe();
            sharedSubscription = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (viewModel instanceof BaseViewModel) {
            sharedSubscription = ObservableFieldsUtils
                    .toObservable(((BaseViewModel) viewModel).sharedElement)
                    .filter(aBoolean -> getActivity() != null)
                    .subscribe(elem -> setSharedElement((View) elem));
        }
    }

    @Override
    public void setViewModel(VM viewModel) {
        // First non-null view model wins, and onPostCreate therefore runs at most once.
        if (this.viewModel == null) {
            this.viewModel = viewModel;
            onPostCreate(this.viewModel);
        }
    }
}
