/*
 * Holds the generated base type for the login screen binding. It keeps the form layout view and
 * the view model slot that concrete subclasses fill through setViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.talbetra.switchmateapp.ui.authorization.screen.LoginViewModel;

public abstract class FragmentAuthorizationLoginBinding extends ViewDataBinding {
    public final RelativeLayout formLayout;
    protected LoginViewModel viewModel;

    /**
     * Only formLayout is stored. The other views passed in here are accepted but dropped.
     */
    protected FragmentAuthorizationLoginBinding(Object bindingComponent, final View root, int localFieldCount, RelativeLayout headerLayout, TextView titleText, RelativeLayout formLayout, ImageView iconImage, TextView helpText) {
        super(bindingComponent, root, localFieldCount);
        this.formLayout = formLayout;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

}
