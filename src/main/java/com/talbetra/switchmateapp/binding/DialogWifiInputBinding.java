/*
 * Declares the binding contract for the Wi-Fi login dialog. It exposes two EditText inputs as
 * public final fields, keeps a WifiLoginViewModel in a protected field for subclasses, and leaves
 * setViewModel for them to implement.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;

import com.talbetra.switchmateapp.ui.adddevice.wifilogin.WifiLoginViewModel;

public abstract class DialogWifiInputBinding extends ViewDataBinding {

    protected WifiLoginViewModel viewModel;

    public final EditText firstInput;

    public final EditText secondInput;

    protected DialogWifiInputBinding(Object bindingComponent, View root, int localFieldCount, EditText firstInput, EditText secondInput) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    public abstract void setViewModel(WifiLoginViewModel viewModel);
}
