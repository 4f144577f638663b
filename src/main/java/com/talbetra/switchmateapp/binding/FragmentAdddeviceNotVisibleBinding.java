/*
 * Abstract data binding that exposes a list container, a header layout and a footer layout as
 * public fields. It also holds a protected AddDeviceActions slot, for which this class declares no
 * setter.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.callbacks.AddDeviceActions;

public abstract class FragmentAdddeviceNotVisibleBinding extends ViewDataBinding {
    public final LinearLayout listContainer;
    public final RelativeLayout headerLayout;

    public final LinearLayout footerLayout;
    // variables
    protected AddDeviceActions viewModel;

    /**
     * Of the eleven views passed in, only three are stored; the duration, title, warning and icon
     * views are not kept.
     */
    protected FragmentAdddeviceNotVisibleBinding(Object _bindingComponent,
                              View _root,
                              int _localFieldCount,
                              TextView duration,
                              RelativeLayout headerLayout,
                              ImageView headerIcon,
                              LinearLayout listContainer,
                              TextView title,
                              RelativeLayout containerLayout,
                              ImageView switchIcon,
                              TextView warning,
                              LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.headerLayout = containerLayout;
        this.footerLayout = footerLayout;
    }
}
