/*
 * Abstract base for the forgot-password screen's binding: it exposes the title view and holds the
 * view model, which a subclass stores through setViewModel and reads when binding views and
 * handling clicks.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.authorization.forgotpassword.ForgotPasswordViewModel;

public abstract class FragmentAuthorizationForgotPasswordBinding extends ViewDataBinding {
    public final TextView titleView;
    /**
     * Null until setViewModel runs; the subclass rereads it on each binding pass and click.
     */
    protected ForgotPasswordViewModel authModel;

    public abstract void setViewModel(ForgotPasswordViewModel ForgotPasswordViewModel);

    /**
     * Only titleView is stored. iconLayout and subtitleMore are accepted but not kept, so no field
     * exposes them.
     */
    protected FragmentAuthorizationForgotPasswordBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout iconLayout, TextView subtitleMore, TextView titleView) {
        // localFieldCount is the number of observables the subclass tracks, four in the
        // implementation shown.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
