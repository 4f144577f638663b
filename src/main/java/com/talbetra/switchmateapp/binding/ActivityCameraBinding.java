/*
 * Abstract base of the camera binding: it keeps the container FrameLayout as a public field and
 * declares setViewModel, taking the core library's ViewModel type, for the Impl subclass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvenix.core.mvpvm.ViewModel;

public abstract class ActivityCameraBinding extends ViewDataBinding {
    public final FrameLayout container;

    protected ActivityCameraBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(ViewModel viewModel);
}
