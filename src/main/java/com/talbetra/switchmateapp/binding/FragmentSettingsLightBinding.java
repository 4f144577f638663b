/*
 * Abstract binding base for the light settings layout: it exposes the title and subtitle texts,
 * the settings container and four included bindings (a header, two timer panels and a welcome-home
 * panel), and keeps a protected DeviceSettingsViewModel that a subclass sets through
 * setSettingsBindingViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FragmentSettingsLightBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final com.talbetra.switchmateapp.binding.LayoutHeaderBinding headerBinding;
    public final com.talbetra.switchmateapp.binding.LayoutTimerBinding itemFirst;
    public final com.talbetra.switchmateapp.binding.LayoutTimerBinding itemSecond;
    public final com.talbetra.switchmateapp.binding.LayuotWelcomeHomeBinding itemFourth;
    public final android.widget.RelativeLayout settingsContainer;
    // variables
    protected com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel settingsViewModel;

    /**
     * View arguments are stored under the field names, so panelFirst becomes itemFirst,
     * panelSecond itemSecond and settingsSeek itemFourth.
     */
    protected FragmentSettingsLightBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, ImageView settingsIcon, LayoutHeaderBinding headerBinding, LayoutTimerBinding panelFirst, LayoutTimerBinding panelSecond, LayuotWelcomeHomeBinding settingsSeek, RelativeLayout settingsContainer, ImageView applyButton, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerBinding = headerBinding;
        // Each included binding is linked to this one as its container, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.headerBinding);
        this.itemFirst = panelFirst;
        setContainedBinding(this.itemFirst);
        this.itemSecond = panelSecond;
        setContainedBinding(this.itemSecond);
        this.itemFourth = settingsSeek;
        setContainedBinding(this.itemFourth);
        this.settingsContainer = settingsContainer;
    }
    public abstract void setSettingsBindingViewModel(com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel SettingsBindingViewModel);

}
