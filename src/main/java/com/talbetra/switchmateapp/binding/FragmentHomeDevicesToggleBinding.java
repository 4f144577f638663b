/*
 * Abstract data-binding base for the device toggle screen, extended by
 * FragmentHomeDevicesToggleBindingImpl. The constructor forwards the binding component, root and
 * observable count to ViewDataBinding and keeps the list and two toolbar images; the subclass's
 * setViewModel fills the protected view model.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talbetra.switchmateapp.ui.home.devicetoggle.HomeViewModel;

public abstract class FragmentHomeDevicesToggleBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ImageView leftImage;
    public final ImageView rightImage;

    /**
     * Click handlers in the subclass read this at click time and do nothing while it is null.
     */
    protected HomeViewModel viewModel;

    /**
     * tbHouseLayout is not stored; the toolbar images are exposed as leftImage and rightImage.
     */
    protected FragmentHomeDevicesToggleBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, LinearLayout tbHouseLayout, ImageView tbLeftImage, ImageView tbRightImage) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.leftImage = tbLeftImage;
        this.rightImage = tbRightImage;
    }

    /**
     * Returns null until setViewModel has been called.
     */
    public HomeViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(HomeViewModel viewModel);

}
