/*
 * Declares the views and typed variables for a selectable list row with a highlight frame, a title
 * and a subtitle. A subclass gets the located views through the constructor and implements
 * setViewModel and setPanelState. Those setters fill the protected viewModel and panelState
 * fields, which the subclass's binding pass and click handling read.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.doorbell.LinkCubesViewModel;
import com.talbetra.switchmateapp.ui.adddevice.doorbell.SelectCubesAdapter;

public abstract class ItemDeviceSelectCubesBinding extends ViewDataBinding {

    public final FrameLayout frame;
    public final TextView titleText;
    public final TextView subtitleText;
    protected LinkCubesViewModel viewModel;
    protected SelectCubesAdapter.Item panelState;

    protected ItemDeviceSelectCubesBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frame, ImageView cubeImage, FrameLayout layerFrame, TextView titleText, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitle;
    }

    public abstract void setViewModel(LinkCubesViewModel viewModel);

    public abstract void setPanelState(SelectCubesAdapter.Item panelState);

}
