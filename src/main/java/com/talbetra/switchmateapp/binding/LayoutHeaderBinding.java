/*
 * Declares the binding base for a receptacle settings row. It holds the five views other code
 * reaches by name: the switch, icon and check areas, the icon image and the label. It also keeps
 * the entry model, item model, enabled flag and list position, which a subclass's setters store
 * and bind.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;
import com.talbetra.switchmateapp.ui.setting.automation.SwitchmateSettings;

public abstract class LayoutHeaderBinding extends ViewDataBinding {
    public final FrameLayout switchLayout;
    public final FrameLayout iconLayout;
    public final ImageView icon;
    public final FrameLayout checkLayout;
    public final TextView label;
    // variables
    protected DeviceSettingsViewModel entryModel;
    protected SwitchmateSettings itemModel;
    protected Boolean enabled;
    protected Integer position;

    /**
     * The selectedLayout and selectedIcon arguments are kept as iconLayout and icon. The binding
     * component, root and local field count go to ViewDataBinding unchanged.
     */
    protected LayoutHeaderBinding(Object _bindingComponent,
                                    View _root,
                                    int _localFieldCount,
                                    FrameLayout switchLayout,
                                    FrameLayout selectedLayout,
                                    ImageView selectedIcon,
                                    FrameLayout checkLayout,
                                    TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchLayout = switchLayout;
        this.iconLayout = selectedLayout;
        this.icon = selectedIcon;
        this.checkLayout = checkLayout;
        this.label = label;
    }

    public abstract void setEntryModel(DeviceSettingsViewModel EntryModel);

    public abstract void setItemModel(SwitchmateSettings ItemModel);

    public abstract void setEnabled(Boolean Enabled);

    public abstract void setPosition(Integer Position);
}
