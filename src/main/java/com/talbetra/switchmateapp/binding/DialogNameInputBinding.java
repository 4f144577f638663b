/*
 * Gives its subclass a fixed EditText and a slot for a NameInputViewModel; the subclass stores the
 * model that setModel receives and binds the input from it, while the field itself never changes
 * after construction.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;

import com.talbetra.switchmateapp.ui.adddevice.nameinput.NameInputViewModel;

/**
 * Layout binding exposing the name input field. Subclasses implement setModel to supply the
 * NameInputViewModel.
 */
public abstract class DialogNameInputBinding extends ViewDataBinding {
    public final EditText input;
    // variables
    protected NameInputViewModel model;

    protected DialogNameInputBinding(Object _bindingComponent,
                                    View _root,
                                    int _localFieldCount,
                                    EditText input) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes bindings[2] here, so this EditText is set once in the constructor
        // and stays the same view for the binding's life.
        this.input = input;
    }

    public abstract void setModel(NameInputViewModel Model);
}
