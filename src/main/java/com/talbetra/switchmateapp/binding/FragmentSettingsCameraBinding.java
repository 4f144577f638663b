/*
 * Holds the views and two included layout bindings of a camera settings screen for a subclass to
 * bind, and links those includes to this binding. The view model type is fixed here, while storing
 * and binding it is left to subclasses.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.dialog.CameraSettingsViewModel;

public abstract class FragmentSettingsCameraBinding extends ViewDataBinding {

    public final LayoutHeaderBinding firstSwitch;

    public final LayoutMotionDetectionBinding secondSwitch;

    public final TextView titleText;

    public final RelativeLayout infoLayout;

    public final TextView valueText;

    /**
     * This class never assigns it, so it stays null until a subclass sets it.
     */
    protected CameraSettingsViewModel viewModel;

    /**
     * firstSwitch holds the wifi include and secondSwitch the eventDetection include, and their
     * types differ. The indicator and firmwareVersionText arguments are accepted but not kept.
     */
    protected FragmentSettingsCameraBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView valueText, LayoutHeaderBinding wifi, LayoutMotionDetectionBinding eventDetection, RelativeLayout information, ImageView indicator, TextView firmwareVersionText) {
        // localFieldCount sizes the superclass's table of observed fields, so it must match the
        // slot ids the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.firstSwitch = wifi;
        // This marks the include as contained in this binding so its rebinds go through this one,
        // and it must follow the assignment because it reads the stored field.
        setContainedBinding(this.firstSwitch);
        this.secondSwitch = eventDetection;
        setContainedBinding(this.secondSwitch);
        this.infoLayout = information;
    }

    public abstract void setViewModel(CameraSettingsViewModel viewModel);
}
