/*
 * Declares the views and typed variables for a device row with two icons, a title and a subtitle.
 * A subclass gets the located views through the constructor and implements setViewModel and
 * setItem. Those setters fill the protected viewModel and item fields that its binding pass and
 * click handling read. localFieldCount tells the base class how many observable slots the subclass
 * may register.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.home.devicetoggle.HomeViewModel;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateItem;

public abstract class ItemDeviceToggleBinding extends ViewDataBinding {

    // views
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView titleText;
    public final TextView subtitleText;

    // variables
    protected HomeViewModel viewModel;
    protected SwitchmateItem item;

    protected ItemDeviceToggleBinding(Object _bindingComponent, View _root,
            int localFieldCount, ImageView firstIcon, ImageView secondIcon, FrameLayout homeItemRoot, TextView titleText
, TextView subtitleText) {
        super(_bindingComponent, _root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(HomeViewModel viewModel);

    public abstract void setItem(SwitchmateItem item);

}
