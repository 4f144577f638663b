/*
 * Abstract ViewDataBinding base that stores a PromptViewModel for subclasses to bind and leaves
 * setViewModel for them to implement, passing its constructor arguments unchanged to the
 * superclass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.adddevice.room.prompt.PromptViewModel;

public abstract class DialogManageLicationBinding extends ViewDataBinding {
    protected PromptViewModel viewModel;

    public abstract void setViewModel(PromptViewModel viewModel);

    protected DialogManageLicationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
