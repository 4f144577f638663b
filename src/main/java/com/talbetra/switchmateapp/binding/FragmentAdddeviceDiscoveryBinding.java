/*
 * Declares the data binding for the device-discovery screen. It exposes two RecyclerView lists and
 * holds a DiscoveryViewModel, whose setter a concrete subclass supplies.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryViewModel;

public abstract class FragmentAdddeviceDiscoveryBinding extends ViewDataBinding {
    // views
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    // variables
    protected DiscoveryViewModel viewModel;
    /**
     * The local field count goes to the base class, which sizes its observable-listener slots from
     * it.
     */
    protected FragmentAdddeviceDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView firstList, RecyclerView secondList) {
        super(_bindingComponent, _root, _localFieldCount);
        

        this.firstList = firstList;
        this.secondList = secondList;
    }
    public abstract void setViewModel(DiscoveryViewModel viewModel);
}
