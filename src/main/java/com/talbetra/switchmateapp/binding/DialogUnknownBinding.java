/*
 * Abstract ViewDataBinding base holding a RecoverableDialogViewModel in the protected field
 * recoverableModel, which the subclass reads when binding and handling clicks.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel;

public abstract class DialogUnknownBinding extends ViewDataBinding {
    protected RecoverableDialogViewModel recoverableModel;

    protected DialogUnknownBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
