/*
 * Binds one row of the option list. It shows the option's icon and label, draws the row as
 * selected or not by comparing the view model's selectedOption with this row's option, and sends a
 * row click to the view model's onOptionClick with this row's option. Setters and observable
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates just the views the set bits affect. It also watches
 * selectedOption, so choosing another option repaints this row.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.adddevice.name.NameAdapter;
import com.talbetra.switchmateapp.ui.adddevice.name.NameViewModel;

public class ItemNameBindingImpl extends ItemNameBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bindings go to slots 5 and 6 of the array that mapBindings fills.
     * Slots 0 to 4 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_icon, 5);
        sViewsWithIds.put(R.id.text2, 6);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Fill image, swapped between the on and off solid drawables.
     */
    private final ImageView solidBackgroundView;
    /**
     * Outline image, tinted with the on or off stroke colour.
     */
    private final ImageView strokeView;
    // listeners
    private final View.OnClickListener rootClickListener;

    public ItemNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of watched observables, here selectedOption under local id 0. iconView
        // and labelView are taken from slots 3 and 4.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        // The layout tags bound views so mapBindings can find them; each tag is cleared once its
        // view is stored.
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.solidBackgroundView = (ImageView) bindings[1];
        this.solidBackgroundView.setTag(null);
        this.strokeView = (ImageView) bindings[2];
        this.strokeView.setTag(null);
        this.labelView.setTag(null);
        // Lets this binding be looked up later from the root view.
        setRootTag(root);
        // listeners
        rootClickListener = new ClickListener(this, 1);
        // Sets only bit 0x8. The first pass therefore computes the selection look and attaches the
        // click listener. Icon and label wait for setItem (bit 0x2).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and it is the only bit that attaches the click
                // listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so generic setVariable calls never change this binding;
        // setItem and setModel are the way in.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(NameAdapter.Option item) {
        this.addDeviceItem = item;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the icon and label and recompute the selection
            // look.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setModel(NameViewModel Model) {
        this.addDeviceModel = Model;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read selectedOption and move the watch onto it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the watch that updateRegistration(0, ...) places on selectedOption; no
        // other local id is used.
        switch (localFieldId) {
            case 0 :
                return onChangeOption((ObservableField<NameAdapter.Option>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOption(ObservableField<NameAdapter.Option> Option, int fieldId) {
        // fieldId 0 means the whole field changed, which is what set() reports. Returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change made during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int AddDeviceModelOptionGetItemIconResAddDeviceItemIcon = 0;
        boolean OptionEqualsAddDeviceItem2 = false;
        int OptionEqualsAddDeviceItem4 = 0;
        int OptionEqualsAddDeviceItem = 0;
        int OptionEqualsAddDeviceItem3 = 0;
        String AddDeviceItemLabel = null;
        NameAdapter.Option addDeviceItem = this.addDeviceItem;
        NameViewModel addDeviceModel = this.addDeviceModel;
        Drawable androidxDatabindingViewDataBindingSafeUnboxAddDeviceModelOptionEqualsAddDeviceItemViewR = null;
        ObservableField<NameAdapter.Option> addDeviceModelOption = null;

        // 0xf covers the four input bits: option changed, item, model and full rebind. Any of them
        // recomputes the selection look.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                // With no item the icon stays 0 and the label null.
                if (addDeviceItem != null) {
                    // read item.icon
                    AddDeviceModelOptionGetItemIconResAddDeviceItemIcon = addDeviceItem.getIconResource();
                    // read item.label
                    AddDeviceItemLabel = addDeviceItem.label;
                }
            }
            if (addDeviceModel != null) {
                // read addDeviceModel.option
                addDeviceModelOption = addDeviceModel.selectedOption;
            }
            // Moves the watch to the current selectedOption, or drops it when the model is null,
            // so later selection changes raise bit 0x1.
            updateRegistration(0, addDeviceModelOption);


            if (addDeviceModelOption != null) {
                // read addDeviceModel.option.get()
                NameAdapter.Option optionAddDeviceModelOptionGet = addDeviceModelOption.get();

                // read addDeviceModel.option.get().equals(item)
                OptionEqualsAddDeviceItem2 = (optionAddDeviceModelOptionGet) != (null) ? optionAddDeviceModelOptionGet.equals(addDeviceItem) : false;
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(OptionEqualsAddDeviceItem2) {
                        dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                // Selected rows get the solid-on background, the on stroke colour and a white
                // icon. Other rows get solid-off, the off stroke colour and an icon in the on
                // stroke colour.
                OptionEqualsAddDeviceItem4 = OptionEqualsAddDeviceItem2 ? R.drawable.bg_swm_solid_on : R.drawable.bg_swm_solid_off;
                OptionEqualsAddDeviceItem = OptionEqualsAddDeviceItem2 ? ViewDataBinding.getColorFromResource(strokeView, R.color.swm_stroke_on) : ViewDataBinding.getColorFromResource(strokeView, R.color.swm_stroke_off);
                OptionEqualsAddDeviceItem3 = OptionEqualsAddDeviceItem2 ? ViewDataBinding.getColorFromResource(iconView, R.color.white) : ViewDataBinding.getColorFromResource(iconView, R.color.swm_stroke_on);
            }
            if((dirtyFlags & 0xfL) != 0) {
                // The drawable is resolved through the background view's resources.
                androidxDatabindingViewDataBindingSafeUnboxAddDeviceModelOptionEqualsAddDeviceItemViewR = ViewDataBinding.getDrawableFromResource(solidBackgroundView, OptionEqualsAddDeviceItem4);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Only an item change or a full rebind touches icon and label; a selection change
            // reaches only the tints and the background below.
            ViewBindings.setImageResourceIfSet(iconView, AddDeviceModelOptionGetItemIconResAddDeviceItemIcon);
            TextViewBindingAdapter.setText(labelView, AddDeviceItemLabel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full rebind. It reads item and model at click
            // time, so it does not need reattaching when they change.
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Both tints and the background depend on the selection state, so they are reapplied
            // whenever any input bit is set.
            ViewBindings.tintImage(iconView, OptionEqualsAddDeviceItem3);
            ImageViewBindingAdapter.setImageDrawable(this.solidBackgroundView, androidxDatabindingViewDataBindingSafeUnboxAddDeviceModelOptionEqualsAddDeviceItemViewR);
            ViewBindings.tintImage(strokeView, OptionEqualsAddDeviceItem);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean androidxDatabindingViewDataBindingSafeUnboxAddDeviceModelNotNull1 = false;
        // sourceId is not checked, since the one listener is created with id 1. Nothing happens
        // unless the model and its onOptionClick are both set. The option passed is null if
        // setItem was never called.
        NameAdapter.Option addDeviceItem = this.addDeviceItem;
        // addDeviceModel != null
        boolean androidxDatabindingViewDataBindingSafeUnboxAddDeviceModelNotNull;
        NameViewModel addDeviceModel = this.addDeviceModel;

                    androidxDatabindingViewDataBindingSafeUnboxAddDeviceModelNotNull = (addDeviceModel) != (null);
                    if(androidxDatabindingViewDataBindingSafeUnboxAddDeviceModelNotNull) {




                        androidxDatabindingViewDataBindingSafeUnboxAddDeviceModelNotNull1 = addDeviceModel.onOptionClick != null;
                        if(androidxDatabindingViewDataBindingSafeUnboxAddDeviceModelNotNull1) {
                            addDeviceModel.onOptionClick. invoke(addDeviceItem);
                        }
                    }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
