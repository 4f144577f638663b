/*
 * Abstract data binding for a device-type picker that exposes six clickable LinearLayout rows and
 * a RelativeLayout panel as public fields, plus a protected SelectDeviceViewModel slot set through
 * setViewModel. FragmentAdddeviceNewDeviceSelectBindingImpl supplies the views and wires their
 * clicks.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.selectdevice.SelectDeviceViewModel;

public abstract class FragmentAdddeviceNewDeviceSelectBinding extends ViewDataBinding {
    public final LinearLayout first;
    public final LinearLayout second;
    public final LinearLayout third;
    public final LinearLayout fourth;
    public final LinearLayout fifth;
    public final RelativeLayout panel;
    public final LinearLayout sixth;
    protected SelectDeviceViewModel viewModel;

    /**
     * The implementation in this document stores the model and schedules a rebind.
     */
    public abstract void setViewModel(SelectDeviceViewModel selectDeviceViewModel);

    /**
     * Of the twenty views passed in, only the six rows and the panel are kept; the header images,
     * body texts and entry views are not stored.
     */
    protected FragmentAdddeviceNewDeviceSelectBinding(Object bindingComponent, View root, int localFieldCount, ImageView header1, LinearLayout first, ImageView header2, LinearLayout second, LinearLayout entry2, ImageView header3, LinearLayout third, RelativeLayout entry3, ImageView header5, LinearLayout fifth, ImageView header6, LinearLayout fourth, TextView header4, RelativeLayout panel, ImageView header7, TextView body1, TextView body2, TextView body3, LinearLayout sixth) {
        super(bindingComponent, root, localFieldCount);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fifth;
        this.fifth = fourth;
        this.panel = panel;
        this.sixth = sixth;
    }
}
