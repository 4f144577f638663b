/*
 * Abstract binding base for a version list row, holding the Version shown and the
 * ChooseVersionViewModel whose onVersionSelected callback receives that Version on click.
 * Subclasses implement both setters.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.dfu.chooseversion.ChooseVersionViewModel;

public abstract class ItemVersionBinding extends ViewDataBinding {
    // variables
    protected ChooseVersionViewModel model;
    protected Version version;
    protected ItemVersionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVersion(Version version);
    public abstract void setViewModel(ChooseVersionViewModel viewModel);
}
