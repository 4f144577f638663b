/*
 * Base type for the change-password screen binding: it keeps the title view and a slot for the
 * view model, and leaves setting that model, and rebinding after it, to a concrete subclass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.authorization.changepassword.ChangePasswordViewModel;

public abstract class FragmentAuthorizationChangePasswordBinding extends ViewDataBinding {

    // views
    public final TextView title;

    // variables
    protected ChangePasswordViewModel viewModel;

    protected FragmentAuthorizationChangePasswordBinding(Object _bindingComponent, View _root,
            int localFieldCount, RelativeLayout backLayout, TextView errorText
, TextView title) {
        // The superclass receives the root view and the count of observable slots the subclass
        // tracks; the subclass passes 7.
        super(_bindingComponent, _root, localFieldCount);
        this.title = title;
    }

    public abstract void setViewModel(ChangePasswordViewModel viewModel);

}
