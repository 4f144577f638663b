/*
 * Keeps the NoTappedDeviceViewModel that the concrete subclass stores in setDeviceModel and later
 * reads when it binds views and handles clicks.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.adddevice.connect.notapped.NoTappedDeviceViewModel;

/**
 * Base binding exposing no views; subclasses implement setDeviceModel. deviceModel starts null.
 */
public abstract class DialogNoTappedDeviceBinding  extends ViewDataBinding {
    
    protected NoTappedDeviceViewModel deviceModel;

    /**
     * The field count is passed through unchanged; the shown subclass passes 2.
     */
    protected DialogNoTappedDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDeviceModel(NoTappedDeviceViewModel deviceModel);
}
