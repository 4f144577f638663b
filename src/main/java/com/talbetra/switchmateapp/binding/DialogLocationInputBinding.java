/*
 * Abstract data binding base for the location input dialog layout. It holds the
 * LocationInputViewModel in stepViewModel and leaves setStepViewModel for a subclass to implement.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DialogLocationInputBinding extends ViewDataBinding {
    // variables
    protected com.talbetra.switchmateapp.ui.adddevice.location.LocationInputViewModel stepViewModel;

    protected DialogLocationInputBinding(Object bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setStepViewModel(com.talbetra.switchmateapp.ui.adddevice.location.LocationInputViewModel StepViewModel);

}
