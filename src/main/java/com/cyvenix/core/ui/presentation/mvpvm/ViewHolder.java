/*
 * Wraps a RecyclerView row view and keeps its data binding.
 */
package com.cyvenix.core.ui.presentation.mvpvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder<VT extends ViewDataBinding>
        extends RecyclerView.ViewHolder {

    private VT binding;

    public ViewHolder(View itemView) {
        super(itemView);

        // The binding is created once here, and getBinding returns that same instance.
        binding = DataBindingUtil.bind(itemView);
    }

    public VT getBinding() {
        return binding;
    }
}
