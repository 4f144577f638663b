/*
 * Declares the binding for one option row: it exposes the icon and label views, and keeps the
 * row's option and the view model as protected state that ItemNameBindingImpl reads when it
 * rebinds and when the row is clicked. The setters are left to the subclass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.name.NameViewModel;
import com.talbetra.switchmateapp.ui.adddevice.name.NameAdapter;

public abstract class ItemNameBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView labelView;
    protected NameViewModel addDeviceModel;
    protected NameAdapter.Option addDeviceItem;

    public abstract void setItem(NameAdapter.Option option);

    public abstract void setModel(NameViewModel NameViewModel);

    /**
     * iconLayout and textView are accepted here but not stored; only the icon and label views
     * become fields.
     */
    protected ItemNameBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, FrameLayout iconLayout, TextView labelView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
