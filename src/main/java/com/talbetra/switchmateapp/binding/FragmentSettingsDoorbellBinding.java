/*
 * Abstract binding base for the doorbell settings layout: it keeps public references to the title
 * text, the included header binding and the container, plus a protected view model that a subclass
 * fills through setViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.doorbell.DoorbellSettingViewModel;

public abstract class FragmentSettingsDoorbellBinding extends ViewDataBinding {
    // views
    public final TextView title;
    public final LayoutHeaderBinding toolbar;
    public final RelativeLayout container;
    // variables
    protected DoorbellSettingViewModel viewModel;
    protected FragmentSettingsDoorbellBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, LayoutHeaderBinding toolbar, RelativeLayout container, ImageView favorite, TextView roomName) {
        super(_bindingComponent, _root, _localFieldCount);
        

        this.title = title;
        this.toolbar = toolbar;
        // Links the included header binding to this one as its containing binding, so the header's
        // rebind requests are routed through this binding.
        setContainedBinding(this.toolbar);
        this.container = container;
    }
    public abstract void setViewModel(DoorbellSettingViewModel viewModel);
}
