/*
 * Inflates a dialog fragment's layout through data binding and keeps the first view model handed
 * to it. The binding's root view is returned as the fragment's view. setViewModel stores only the
 * first non-null view model and then calls onPostCreate once, so subclasses react there instead of
 * in setViewModel.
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
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;

public abstract class BaseDialogFragment<P extends BasePresenter<V, VM>, V extends MvpVmView, VM extends ViewModel, B extends ViewDataBinding, C extends UIComponent>
        extends com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment<P, V, C>
        implements MvpVmView<VM> {

    protected VM viewModel;
    protected B binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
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
    public void setViewModel(VM viewModel) {
        // Later calls are ignored once a view model is stored, and a null argument leaves the
        // field open for the next call.
        if (this.viewModel == null) {
            this.viewModel = viewModel;
            onPostCreate(this.viewModel);
        }
    }
}
