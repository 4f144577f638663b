/*
 * Abstract data-binding base for the device edit screen, extended by
 * FragmentHomeDevicesEditBindingImpl. The constructor hands the binding component, root and
 * observable count to ViewDataBinding and keeps two mapped views as fields; the subclass's
 * setViewModel fills the protected view model, which its bindings and click handlers read.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditViewModel;

public abstract class FragmentHomeDevicesEditBinding extends ViewDataBinding {
    // variables
    protected DeviceEditViewModel viewModel;
    // views
    public final RecyclerView itemList;
    /**
     * The subclass attaches the primary click listener to it on each full rebind.
     */
    public final RelativeLayout itemContainer;

    /**
     * emptyLayout, emptyIcon and emptyText are accepted but not stored; only itemList and
     * itemContainer remain reachable from this class.
     */
    protected FragmentHomeDevicesEditBinding(Object bindingComponent, View root, int localFieldCount
                , RecyclerView itemList, LinearLayout emptyLayout
                , RelativeLayout itemContainer, ImageView emptyIcon, TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.itemContainer = itemContainer;
    }

    public DeviceEditViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setViewModel(DeviceEditViewModel viewModel);

}
