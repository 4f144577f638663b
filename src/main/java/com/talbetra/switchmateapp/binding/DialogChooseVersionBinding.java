/*
 * Abstract data-binding base for the version-choosing dialog. It exposes the versions RecyclerView
 * publicly and stores the ChooseVersionViewModel that the concrete binding consults when a button
 * is clicked.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talbetra.switchmateapp.ui.dfu.chooseversion.ChooseVersionViewModel;

public abstract class DialogChooseVersionBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected ChooseVersionViewModel viewModel;

    protected DialogChooseVersionBinding(Object bindingComponent, View root, int localFieldCount
                                    , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ChooseVersionViewModel viewModel);

    public ChooseVersionViewModel getViewModel() {
        return viewModel;
    }
}
