/*
 * Abstract data-binding base for the confirmation dialog. It holds the ConfirmationViewModel that
 * subclasses read and requires them to implement setModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.confirmation.ConfirmationViewModel;

public abstract class DialogConfirmationBinding extends ViewDataBinding {
    // variables
    protected ConfirmationViewModel model;
    protected DialogConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(ConfirmationViewModel model);
}
