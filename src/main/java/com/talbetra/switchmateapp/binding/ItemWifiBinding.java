/*
 * Declares the binding base for one Wi-Fi list row. It exposes the row's label view and keeps the
 * view model, network name and enabled flag that a subclass's setters store and bind.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiViewModel;

public abstract class ItemWifiBinding extends ViewDataBinding {
    public final TextView label;
    protected SelectWifiViewModel item;
    protected String name;
    protected Boolean enabled;

    public abstract void setItem(SelectWifiViewModel selectWifiViewModel);

    public abstract void setName(String ssid);

    public abstract void setEnabled(Boolean isListDetail);

    /**
     * The subclass passes in label after it has mapped the root layout.
     */
    protected ItemWifiBinding(Object bindingComponent, View root, int localFieldCount, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
