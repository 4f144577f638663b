package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.receptacle.ReceptacleSettingsViewModel;

/**
 * Base binding for receptacle settings. Subclasses implement setViewModel and keep the model in
 * viewModel.
 */
public abstract class SettingBinding3 extends ViewDataBinding {
    public final SettingsSwitchBinding header;
    public final SettingsSwitchBinding timerView;
    public final SettingsSeekBarBinding welcomeView;
    public final SettingsSeekBarBinding welcomeView2;
    public final RelativeLayout welcomeLayout;
    public final TextView titleText;
    public final SettingsPanelBinding layoutView;
    public final SettingsPanelBinding layoutView2;
    public final SettingsPanelBinding layoutView3;
    public final SettingsPanelBinding layoutView4;
    public final SwitchCompat toggleSwitch;
    protected ReceptacleSettingsViewModel viewModel;

    public abstract void setViewModel(ReceptacleSettingsViewModel receptacleSettingsViewModel);

    protected SettingBinding3(Object bindingComponent, View root, int localFieldCount, TextView subtitle,
                              ImageView heartBeat, SettingsSwitchBinding header, SettingsSwitchBinding timerView,
                              SettingsPanelBinding binding1, SettingsPanelBinding binding2,
                              SettingsPanelBinding binding3, SettingsPanelBinding item,
                              SettingsSeekBarBinding item1, SettingsSeekBarBinding item2, SwitchCompat toggleSwitch,
                              RelativeLayout welcomeHome, ImageView settingsIcon, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = subtitle;
        this.header = header;
        // Each included binding is registered as contained so that its rebind requests go through
        // this binding. The switch and welcome layout are plain views and are not registered.
        setContainedBinding(this.header);
        this.timerView = timerView;
        setContainedBinding(this.timerView);
        this.layoutView = binding1;
        setContainedBinding(this.layoutView);
        this.layoutView2 = binding2;
        setContainedBinding(this.layoutView2);
        this.layoutView3 = binding3;
        setContainedBinding(this.layoutView3);
        this.layoutView4 = item;
        setContainedBinding(this.layoutView4);
        this.welcomeView = item1;
        setContainedBinding(this.welcomeView);
        this.welcomeView2 = item2;
        setContainedBinding(this.welcomeView2);
        this.toggleSwitch = toggleSwitch;
        this.welcomeLayout = welcomeHome;
    }
}
