/*
 * Holds the title view, the included header binding and the container for a device settings
 * screen, and leaves keeping the DeviceSettingsViewModel to a subclass through setModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.device.DeviceSettingsViewModel;

/**
 * Settings row binding that includes a LayoutHeaderBinding for its switch part.
 */
public abstract class FragmentSettingsZipBinding extends ViewDataBinding {
    public final TextView title;
    public final LayoutHeaderBinding switchItem;
    public final RelativeLayout container;
    // variables
    protected DeviceSettingsViewModel model;

    protected FragmentSettingsZipBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  TextView title,
                                  LayoutHeaderBinding switchItem,
                                  RelativeLayout container,
                                  ImageView rlBt,
                                  TextView tvBt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.switchItem = switchItem;
        // Marks the header binding as contained in this one, so its rebind requests are passed up
        // to this binding instead of being scheduled separately.
        setContainedBinding(this.switchItem);
        this.container = container;
    }

    public abstract void setModel(DeviceSettingsViewModel Model);
}
