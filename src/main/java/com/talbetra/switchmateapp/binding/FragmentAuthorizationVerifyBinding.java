/*
 * Base type for the verification screen's binding: it holds the VerifyViewModel and exposes the
 * root RelativeLayout as a public field, and subclasses supply setViewModel. The constructor
 * receives the other mapped views but keeps only root, and passes the component, root view and
 * slot count to ViewDataBinding.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.authorization.di.VerifyViewModel;

public abstract class FragmentAuthorizationVerifyBinding extends ViewDataBinding {
    // views
    public final RelativeLayout root;
    // variables
    protected VerifyViewModel viewModel;
    protected FragmentAuthorizationVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout header, TextView hintCode, RelativeLayout root, ImageView status, TextView hintPhone, TextView resendCode, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        

        this.root = root;
    }
    public abstract void setViewModel(VerifyViewModel viewModel);
}
