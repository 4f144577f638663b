/*
 * Holds typed references to the receptacle settings screen's views, as a data binding base class
 * whose subclass supplies setViewModel. The constructor stores each child view and included-layout
 * binding in a final field. It links each nested binding to this one so they refresh together.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.receptacle.ReceptacleSettingsViewModel;

public abstract class FragmentSettingsReceptacleBinding extends ViewDataBinding {
    public final LayoutHeaderBinding header;
    public final LayoutHeaderBinding timerView;
    public final LayuotWelcomeHomeBinding welcomeView;
    public final LayuotWelcomeHomeBinding welcomeView2;
    public final RelativeLayout welcomeLayout;
    public final TextView titleText;
    public final LayoutTimerBinding layoutView;
    public final LayoutTimerBinding layoutView2;
    public final LayoutTimerBinding layoutView3;
    public final LayoutTimerBinding layoutView4;
    public final SwitchCompat toggleSwitch;
    /**
     * The constructor never sets this field, so it stays null until a setViewModel implementation
     * assigns it.
     */
    protected ReceptacleSettingsViewModel viewModel;

    public abstract void setViewModel(ReceptacleSettingsViewModel receptacleSettingsViewModel);

    /**
     * bindingComponent, root and localFieldCount go unchanged to ViewDataBinding, which uses
     * localFieldCount to size the observable slots it tracks.
     */
    protected FragmentSettingsReceptacleBinding(Object bindingComponent, View root, int localFieldCount, TextView subtitle,
                              ImageView heartBeat, LayoutHeaderBinding header, LayoutHeaderBinding timerView,
                              LayoutTimerBinding binding1, LayoutTimerBinding binding2,
                              LayoutTimerBinding binding3, LayoutTimerBinding item,
                              LayuotWelcomeHomeBinding item1, LayuotWelcomeHomeBinding item2, SwitchCompat toggleSwitch,
                              RelativeLayout welcomeHome, ImageView settingsIcon, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = subtitle;
        this.header = header;
        // setContainedBinding makes the header route its rebind requests through this parent
        // binding. Each included binding below gets the same call right after its field is set.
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
        // The switch and the welcome container are plain views rather than bindings, so they need
        // no containment call.
        this.toggleSwitch = toggleSwitch;
        this.welcomeLayout = welcomeHome;
    }
}
