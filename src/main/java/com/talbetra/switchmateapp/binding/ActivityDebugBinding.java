/*
 * Abstract base of the debug screen binding. The constructor stores, as public final fields, the
 * ten views the Impl subclass pulls out of its mapped binding array, and passes the local field
 * count through to ViewDataBinding. The model field is protected so the Impl can assign it in
 * setModel and read it in its listeners and binding pass; getModel only returns it, without taking
 * the binding's lock.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.talbetra.switchmateapp.ui.debug.DebugViewModel;

public abstract class ActivityDebugBinding extends ViewDataBinding {
    public final Button resetButton;
    public final LinearLayout section1;
    public final LinearLayout section2;
    public final Button clearButton;
    public final Button saveButton;
    public final Switch toggleA;
    public final Switch toggleB;
    public final Switch toggleC;
    public final Switch toggleD;
    public final LinearLayout footer;
    // variables
    protected DebugViewModel model;

    protected ActivityDebugBinding(Object _bindingComponent,
                            View _root,
                            int _localFieldCount,
                            Button resetButton,
                            LinearLayout section1,
                            LinearLayout section2,
                            Button clearButton,
                            Button saveButton,
                            Switch toggleA,
                            Switch toggleB,
                            Switch toggleC,
                            Switch toggleD,
                            LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetButton = resetButton;
        this.section1 = section1;
        this.section2 = section2;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
        this.toggleA = toggleA;
        this.toggleB = toggleB;
        this.toggleC = toggleC;
        this.toggleD = toggleD;
        this.footer = footer;
    }

    /**
     * In the Impl this stores the model, marks bit 0x2000 dirty and requests a rebind.
     */
    public abstract void setModel(DebugViewModel Model);

    /**
     * Returns null until setModel has been called with a model.
     */
    public DebugViewModel getModel() {
        return model;
    }
}
