/*
 * Declares the profile screen's label view and view-model field, and leaves setViewModel to a
 * subclass that binds the two together.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.home.profile.ProfileViewModel;

public abstract class FragmentHomeProfileBinding extends ViewDataBinding {

    // views
    public final TextView label;

    // variables
    protected ProfileViewModel viewModel;

    protected FragmentHomeProfileBinding(Object _bindingComponent, View _root,
            int localFieldCount, TextView label
) {
        super(_bindingComponent, _root, localFieldCount);
        this.label = label;
    }

    /**
     * The implementing subclass stores the model and schedules a rebind.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);

}
