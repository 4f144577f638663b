/*
 * Abstract base of the authorization binding: it keeps the fragment container FrameLayout as a
 * public field and declares setAuthorizationViewModel for the Impl subclass to provide.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityAuthorizationBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout fragmentContainer;

    protected ActivityAuthorizationBinding(Object bindingComponent, View root, int localFieldCount
                                    , android.widget.FrameLayout fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
    public abstract void setAuthorizationViewModel(com.talbetra.switchmateapp.ui.authorization.AuthorizationViewModel AuthorizationViewModel);

}
