/*
 * Abstract base of the add-device binding; its int argument becomes ViewDataBinding's local field
 * count, and it declares no fields or setters.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
    protected ActivityAddDeviceBinding(Object _bindingComponent, View root, int fragmentContainer, FrameLayout frameLayout) {
        super(_bindingComponent, root, fragmentContainer );
    }
}
