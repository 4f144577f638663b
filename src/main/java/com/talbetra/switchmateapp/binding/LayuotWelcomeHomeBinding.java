/*
 * Abstract data-binding base for a welcome-home layout that holds a seek bar and a label, with
 * three bindable variables whose setters a subclass implements.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.automation.WelcomeHomeSettings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public abstract class LayuotWelcomeHomeBinding extends ViewDataBinding {

    /**
     * Both views are final and set once in the constructor, so they stay fixed for the binding's
     * lifetime.
     */
    public final SeekBar seekBar;
    public final TextView label;

    /**
     * Backing fields for the bound variables, left for subclass setters to fill.
     */
    protected DeviceSettingsViewModel settingsItem;

    protected Integer progress;

    protected WelcomeHomeSettings settingsViewModel;

    /**
     * localFieldCount is passed through to ViewDataBinding, which sizes its tracking of observed
     * fields from it.
     */
    protected LayuotWelcomeHomeBinding(Object bindingComponent, View root, int localFieldCount, SeekBar seekBar, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
        this.label = label;
    }

    public abstract void setSettingsItem(DeviceSettingsViewModel settingsItem);

    public abstract void setSettingsViewModel(WelcomeHomeSettings welcomeHomeSettings);

    /**
     * Boxed Integer, so null is an accepted progress value.
     */
    public abstract void setProgress(Integer progress);
}
