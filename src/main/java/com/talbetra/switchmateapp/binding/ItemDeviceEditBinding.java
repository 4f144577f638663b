/*
 * Declares the binding for an editable device tile. It holds the tile being shown and the model
 * that supplies the selection and the click callback, and it exposes the icon, title and subtitle
 * views as public fields. Subclasses implement both setters, which store the model and schedule a
 * rebind.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditViewModel;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateItem;

public abstract class ItemDeviceEditBinding extends ViewDataBinding {
    // variables
    protected SwitchmateItem tileViewModel;
    /**
     * Compared against the selected item to decide highlighting; also receives the tile when it is
     * clicked.
     */
    protected DeviceEditViewModel itemViewModel;
    // views
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    protected ItemDeviceEditBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout containerLayout
            , ImageView iconView, FrameLayout badgeLayout
                , TextView titleView, TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTileViewModel(SwitchmateItem tileViewModel);

    public abstract void setItemViewModel(DeviceEditViewModel viewModel);
}
