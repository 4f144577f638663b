/*
 * Declares the abstract binding for the update dialog layout. It exposes the dialog's CheckBox as
 * a public final field and keeps an UpdateViewModel that subclasses assign through setViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import com.talbetra.switchmateapp.ui.i0.UpdateViewModel;

public abstract class DialogUpdateBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    protected UpdateViewModel viewModel;

    protected DialogUpdateBinding(Object bindingComponent, final View root, int localFieldCount, CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setViewModel(UpdateViewModel viewModel);

}
