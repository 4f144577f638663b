/*
 * Abstract binding for the home screen: it forwards the binding component, root view and local
 * field count to ViewDataBinding, exposes the bottom navigation view, and gives read access to the
 * view model that subclasses store.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import com.talbetra.switchmateapp.ui.home.HomeViewModel;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    // variables
    protected HomeViewModel viewModel;
    // views
    public final BottomNavigationView navigationView;

    protected ActivityHomeBinding(Object bindingComponent, View root, int localFieldCount
                    , FrameLayout containerLayout
                , BottomNavigationView navigationView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.navigationView = navigationView;
    }

    public HomeViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setViewModel(HomeViewModel viewModel);
}
