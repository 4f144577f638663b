/*
 * Abstract data-binding base that exposes the root RelativeLayout and keeps an AlexaSetupViewModel
 * field, which a subclass assigns in setViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.receptacle.alexa.AlexaSetupViewModel;

public abstract class FragmentSettingsAlexaSetupBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected AlexaSetupViewModel settingModel;

    public abstract void setViewModel(AlexaSetupViewModel ReceptacleSetupViewModel);

    /**
     * Only rootLayout is stored. iconView and titleView are accepted but not kept, so no field
     * exposes them.
     */
    protected FragmentSettingsAlexaSetupBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView iconView, TextView titleView) {
        // localFieldCount is the number of observables the subclass watches;
        // FragmentSettingsAlexaSetupBindingImpl passes 2.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
