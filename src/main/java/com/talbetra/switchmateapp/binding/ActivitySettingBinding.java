/*
 * Abstract binding for the settings screen: it passes the binding component, root view and local
 * field count to ViewDataBinding, exposes the frame view, and leaves setModel to subclasses.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.talbetra.switchmateapp.ui.setting.SettingViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    // views
    public final FrameLayout frame;

    protected ActivitySettingBinding(Object _bindingComponent, View _root,
            int localFieldCount, FrameLayout frame
 ) {
        super(_bindingComponent, _root, localFieldCount);
        this.frame = frame;
    }

    public abstract void setModel(SettingViewModel model);

}
