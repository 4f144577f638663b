/*
 * Abstract ViewDataBinding base holding a TimePickerViewModel in the protected field viewModel,
 * which a concrete subclass assigns through setViewModel and binds to its layout.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.setting.timepicker.TimePickerViewModel;

public abstract class DialogTimePickerBinding extends ViewDataBinding {

    // variables
    protected TimePickerViewModel viewModel;

    protected DialogTimePickerBinding(Object _bindingComponent, View _root,
            int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }

    public abstract void setViewModel(TimePickerViewModel viewModel);

}
