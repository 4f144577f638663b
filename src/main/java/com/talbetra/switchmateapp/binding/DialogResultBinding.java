/*
 * Abstract ViewDataBinding base that keeps a ResultViewModel in the protected field viewModel and
 * leaves storing and binding it to subclasses through the abstract setViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.result.ResultViewModel;

public abstract class DialogResultBinding extends ViewDataBinding {
    // variables
    protected ResultViewModel viewModel;

    protected DialogResultBinding(Object bindingComponent, View root
                , int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ResultViewModel viewModel);
}
