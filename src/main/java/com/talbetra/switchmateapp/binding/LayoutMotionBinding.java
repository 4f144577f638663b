/*
 * Declares the binding type for a motion-sensor settings row. It exposes the row's switch and
 * holds the device view model and settings model that a concrete binding reads when filling the
 * views.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.talbetra.switchmateapp.ui.setting.automation.MotionSensorSettings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public abstract class LayoutMotionBinding  extends ViewDataBinding {
    
    // views
    public final SwitchCompat switchToggle;
    // variables
    protected DeviceSettingsViewModel settingViewModel;
    protected MotionSensorSettings settingModel;

    protected LayoutMotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   SwitchCompat switchCompat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchToggle = switchCompat;
    }

    /**
     * LayoutMotionBindingImpl stores the given model, marks it dirty and requests a rebind; the
     * other setter works the same way.
     */
    public abstract void setSettingViewModel(DeviceSettingsViewModel settingViewModel);

    public abstract void setSettingModel(MotionSensorSettings settingModel);
}
