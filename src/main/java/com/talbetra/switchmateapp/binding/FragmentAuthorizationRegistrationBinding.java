/*
 * Abstract data-binding base for the registration screen. The constructor gets seven views from a
 * subclass and keeps a layout and a check box as public fields. Subclasses implement setViewModel
 * and store the model in the protected field.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.authorization.registration.RegistrationViewModel;

public abstract class FragmentAuthorizationRegistrationBinding extends ViewDataBinding {
    public final RelativeLayout itemLayout;

    public final CheckBox checkBox;

    /**
     * Stays null until a subclass assigns it in setViewModel.
     */
    protected RegistrationViewModel viewModel;

    protected FragmentAuthorizationRegistrationBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout displayText
            , TextView pagerCount
            , RelativeLayout welcomeTitle
            , ImageView googleImage
            , TextView googleText
            , CheckBox authorizationCheckBox
            , TextView welcome
    ) {
        // localFieldCount is passed on unchanged as the number of observable slots the subclass
        // registers.
        super(bindingComponent, root, localFieldCount);
        // Only two of the seven views are kept. itemLayout is the third argument, not the first
        // RelativeLayout, and checkBox is the sixth.
        this.itemLayout = welcomeTitle;
        this.checkBox = authorizationCheckBox;
    }

    public abstract void setViewModel(RegistrationViewModel viewModel);


}
