/*
 * Binds one version row: a TextView shows a fixed label followed by the Version's string form, and
 * tapping it hands that Version to the view model's onVersionSelected callback. Setters record
 * dirty bits and request a rebind, and executeBindings then clears the bits and updates only what
 * they touch.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.dfu.chooseversion.ChooseVersionViewModel;

public class ItemVersionBindingImpl extends ItemVersionBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView versionText;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ItemVersionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemVersionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the local field count is 0.
        super(bindingComponent, root, 0
            );
        this.versionText = (android.widget.TextView) bindings[0];
        this.versionText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bits are 0x1 for view model set, 0x2 for version set and 0x4 for a full rebind. The -1 start
     * value is replaced by invalidateAll in the constructor body.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVersion(com.talbetra.switchmateapp.model.version.Version Version) {
        this.version = Version;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.talbetra.switchmateapp.ui.dfu.chooseversion.ChooseVersionViewModel ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            // The model is read only at click time, so this bit schedules a pass that changes no
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Version version = this.version;
        java.lang.String versionLabel = null;

        // Mask 0x6 means the version changed or a full rebind is due. The label is built by string
        // concatenation, so a null version appears as the word null, and otherwise
        // Version.toString decides the text.
        if ((dirtyFlags & 0x6L) != 0) {
                versionLabel = "Fimware version #" + version;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, versionLabel);
        }
        // The listener is attached once per full rebind and reads model and version when it fires.
        if ((dirtyFlags & 0x4L) != 0) {
            this.versionText.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        // localize variables for thread safety
        ChooseVersionViewModel model = this.model;
        Version version = this.version;
        // The current version, possibly null, is passed on only when both model and its
        // onVersionSelected are non-null.
        if (model != null) {
            Functions.Function1<Version> modelOnVersionSelected = model.onVersionSelected;
            if (modelOnVersionSelected != null) {
                modelOnVersionSelected.invoke(version);
            }
        }
    }

}
