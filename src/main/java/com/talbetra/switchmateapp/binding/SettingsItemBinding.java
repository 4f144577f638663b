package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.device.DeviceSettingsViewModel;

/**
 * Settings row binding that includes a SettingsSwitchBinding for its switch part.
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
    public final TextView title;
    public final SettingsSwitchBinding switchItem;
    public final RelativeLayout container;
    // variables
    protected DeviceSettingsViewModel model;

    protected SettingsItemBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  TextView title,
                                  SettingsSwitchBinding switchItem,
                                  RelativeLayout container,
                                  ImageView rlBt,
                                  TextView tvBt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.switchItem = switchItem;
        // Runs after the field is set because it reads this.switchItem. The included binding is
        // then tied to this binding's rebinding.
        setContainedBinding(this.switchItem);
        this.container = container;
    }

    public abstract void setModel(DeviceSettingsViewModel Model);
}
