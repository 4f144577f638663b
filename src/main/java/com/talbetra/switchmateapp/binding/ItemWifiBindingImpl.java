/*
 * Binds one Wi-Fi network row. Each setter stores its value and sets one bit in mDirtyFlags, and
 * executeBindings() takes those bits and rewrites only the views they cover. The name sets both
 * the label text and the icon, and enabled sets the visibility of the view at bindings[4]. The
 * item is read only when the row is clicked: the LinearLayout's ClickListener, id 1, calls
 * onItemClick, which passes the current name to the item's onNetworkSelected.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiViewModel;

public class ItemWifiBindingImpl extends ItemWifiBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Calls onItemClick with id 1. It is attached to the LinearLayout only on a full rebind.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 name, 0x2 enabled, 0x4 item, 0x8 full rebind. executeBindings() tests the masks
     * 0x9, 0xa and 0x8. The starting -1 is replaced by 0x8 when the constructor calls
     * invalidateAll().
     */
    private long mDirtyFlags = -1;
    private final FrameLayout frameLayout;
    private final LinearLayout mboundView0;
    private final ImageView mboundView3;
    private final View mboundView4;

    /**
     * mapBindings finds the five bound views under root and passes them, in index order, to the
     * private constructor.
     */
    public ItemWifiBindingImpl(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * The bit is set under the same lock that executeBindings() takes. A call that comes during a
     * pass is either seen by that pass or kept for the next one.
     */
    @Override
    public void setName(String Name) {
        this.name = Name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This assigns the flags rather than ORing them. 0x8 alone lies inside every mask
     * executeBindings() tests, so every view is refreshed and the click listener is attached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Array indexes follow mapBindings: 0 is the FrameLayout root, 1 the clickable LinearLayout, 2
     * the label, 3 the icon, and 4 the view that enabled shows or hides. invalidateAll() comes
     * last so that the first pass binds everything.
     */
    private ItemWifiBindingImpl(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mask) {
        return false;
    }

    /**
     * The item is read only by onItemClick, so bit 0x4 changes no view.
     */
    @Override
    public void setItem(SelectWifiViewModel Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, and the rest of the pass works on the
        // copy. A setter called mid-pass sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = this.name;
        java.lang.Boolean enabled = this.enabled;
        boolean name1Null = false;
        boolean name1EmptyName = false;
        int enabledViewGONEViewVISIBLE = 0;
        boolean enabledBoolean = false;

        if ((dirtyFlags & 0x9L) != 0) {

            // Null and empty names differ. null leaves the label null and shows ic_add. "" shows
            // "Add hidden network" with ic_wifi. Any other text is shown as it is, with ic_wifi.
            name1Null = (name) == (null);
            if ((dirtyFlags & 0x9L) != 0) {
                if (name1Null) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (name != null) {
                // read name.empty
                name1EmptyName = name.isEmpty();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (name1EmptyName) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {


            // safeUnbox treats a null Boolean as false, so an unset enabled leaves the view
            // VISIBLE, and true makes it GONE.
            if ((dirtyFlags & 0xaL) != 0) {
                // read safeUnbox(enabled)
                enabledBoolean = ViewDataBinding.safeUnbox(enabled);
                if ((dirtyFlags & 0xaL) != 0) {
                    if (enabledBoolean) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // read safeUnbox(enabled) ? View.GONE : View.VISIBLE
                enabledViewGONEViewVISIBLE = enabledBoolean ? View.GONE : View.VISIBLE;
            }
        }
        java.lang.String label = null;
        if ((dirtyFlags & 0x9L) != 0) {
            // read name.empty ? "Add hidden network" : name
            label = name1EmptyName ? "Add hidden network" : name;
        }

        android.graphics.drawable.Drawable iconView = null;

        if ((dirtyFlags & 0x9L) != 0) {
            if (name1Null) {
                iconView = ViewDataBinding.getDrawableFromResource(this.mboundView3, R.drawable.ic_add);
            } else {
                iconView = ViewDataBinding.getDrawableFromResource(this.mboundView3, R.drawable.ic_wifi);
            }
        }

        // The listener object never changes, so it is attached only on a full rebind, not on each
        // name or enabled change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }

        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindings.setImageDrawableIfNonNull(this.mboundView3, iconView);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, label);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView4.setVisibility(enabledViewGONEViewVISIBLE);
        }
    }

    /**
     * item and name are read into locals so the null check and the call see the same values.
     * Nothing happens if item or its onNetworkSelected is null; otherwise the callback receives
     * the current name, which may be null.
     */
    @Override
    public final void onItemClick(int position, View callbackArg) {
        // localize variables for thread safety
        SelectWifiViewModel item = this.item;
        java.lang.String name = this.name;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.onNetworkSelected != null
        boolean itemOnNetworkSelectedJavaLangObjectNull = false;
        // item
        SelectWifiViewModel item1 = null;
        // item.onNetworkSelected
        Functions.Function1<java.lang.String> itemOnNetworkSelected = null;


        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item1 = item;
            itemOnNetworkSelected = item1.onNetworkSelected;

            itemOnNetworkSelectedJavaLangObjectNull = (itemOnNetworkSelected) != (null);
            if (itemOnNetworkSelectedJavaLangObjectNull) {


                itemOnNetworkSelected.invoke(name);
            }
        }
    }
}
