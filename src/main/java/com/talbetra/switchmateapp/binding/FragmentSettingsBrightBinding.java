/*
 * Declares the binding base for a device settings screen: final references to its title and value
 * text views, five nested include bindings and the root layout, plus a protected slot for a
 * DeviceSettingsViewModel. The constructor stores these and registers each include as contained.
 * Setting the view model and all binding logic are left to a subclass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public abstract class FragmentSettingsBrightBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView valueText;
    public final LayoutMotionBinding switchSetting;
    public final LayoutHeaderBinding settingsSwitch;
    public final LayoutTimerBinding firstPanel;
    public final LayoutTimerBinding secondPanel;
    public final LayuotWelcomeHomeBinding seekBarSetting;
    public final RelativeLayout rootLayout;
    /**
     * Null until a subclass's setViewModel stores a model, so subclass code that reads it must
     * handle null.
     */
    protected DeviceSettingsViewModel viewModel;

    /**
     * localFieldCount goes to the superclass to size the observable slots the subclass registers;
     * the Impl below passes 10.
     */
    protected FragmentSettingsBrightBinding(Object bindingComponent, final View root, int localFieldCount, TextView titleText, TextView valueText, ImageView icon, LayoutMotionBinding switchSetting, LayoutHeaderBinding settingsSwitch, LayoutTimerBinding firstPanel, LayoutTimerBinding secondPanel, LayuotWelcomeHomeBinding seekBarSetting, RelativeLayout rootLayout, ImageView badgeIcon, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.switchSetting = switchSetting;
        // Each nested binding goes through setContainedBinding() straight after it is stored, in field order. The
        // plain views and rootLayout do not.
        setContainedBinding(this.switchSetting);
        this.settingsSwitch = settingsSwitch;
        setContainedBinding(this.settingsSwitch);
        this.firstPanel = firstPanel;
        setContainedBinding(this.firstPanel);
        this.secondPanel = secondPanel;
        setContainedBinding(this.secondPanel);
        this.seekBarSetting = seekBarSetting;
        setContainedBinding(this.seekBarSetting);
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations store the model and request a rebind so the screen reflects it.
     */
    public abstract void setViewModel(DeviceSettingsViewModel viewModel);

}
