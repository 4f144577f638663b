/*
 * Abstract data binding for a pairing item view that keeps its icon image and item layout. It also
 * holds a protected DeviceConnectViewModel slot named addDeviceItem, while the abstract setter is
 * setAddDeviceModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.connect.DeviceConnectViewModel;

public abstract class FragmentAdddevicePairingBinding  extends ViewDataBinding {
    
    // views
    public final ImageView iconImage;
    public final RelativeLayout itemLayout;
    // variables
    protected DeviceConnectViewModel addDeviceItem;

    /**
     * Only iconImage and itemLayout are kept; the icon layout, info text, status image and title
     * text passed in are not stored.
     */
    protected FragmentAdddevicePairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView iconImage, RelativeLayout iconLayout, TextView infoText,
                                   RelativeLayout itemLayout, ImageView statusImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
    }

    public abstract void setAddDeviceModel(DeviceConnectViewModel addDeviceModel);
}
