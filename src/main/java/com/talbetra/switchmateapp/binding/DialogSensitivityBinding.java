/*
 * Abstract ViewDataBinding base that keeps a SensitivityViewModel in the protected field item; a
 * concrete subclass stores the model through setViewModel and binds it to its layout.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.setting.dialog.sensitivity.SensitivityViewModel;

public abstract class DialogSensitivityBinding extends ViewDataBinding {

    protected SensitivityViewModel item;

    protected DialogSensitivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(SensitivityViewModel viewModel);

}
