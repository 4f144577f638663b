/*
 * Abstract data binding that exposes a device list, an empty-state container, a toolbar and title
 * and subtitle texts as public fields. It also holds a protected NameViewModel slot, which a
 * concrete subclass fills through setListViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FragmentAdddeviceNameDeviceBinding extends ViewDataBinding {
    // views
    public final android.support.v7.widget.RecyclerView deviceList;
    public final android.widget.FrameLayout emptyContainer;
    public final android.widget.TextView listTitleText;
    public final android.widget.RelativeLayout listToolbar;
    public final android.widget.TextView listSubtitleText;
    // variables
    protected com.talbetra.switchmateapp.ui.adddevice.name.NameViewModel listViewModel;

    /**
     * Receives every view found in the layout but keeps only five as fields; the empty
     * RelativeLayout, back image, back text and title text are not stored after the super call.
     */
    protected FragmentAdddeviceNameDeviceBinding(Object bindingComponent, View root, int localFieldCount
                                   , RecyclerView deviceList, FrameLayout emptyContainer, RelativeLayout empty, TextView listTitleText, RelativeLayout listToolbar, ImageView tbBackImage, TextView tbBackText, TextView listSubtitleText, TextView tbTitle) {
        super(bindingComponent, root, localFieldCount);
        this.deviceList = deviceList;
        this.emptyContainer = emptyContainer;
        this.listTitleText = listTitleText;
        this.listToolbar = listToolbar;
        this.listSubtitleText = listSubtitleText;
    }
    /**
     * Implementations store the model in listViewModel; this abstract class never reads it.
     */
    public abstract void setListViewModel(com.talbetra.switchmateapp.ui.adddevice.name.NameViewModel ListViewModel);

}
