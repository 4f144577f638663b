/*
 * Builds the add-device binding from a two-slot mapBindings array: slot 0 is the root LinearLayout
 * found by its binding tag, slot 1 the fragment container found by view id. The dirty flag goes
 * from -1 to 0x1 in the constructor's invalidateAll and back to 0 when executeBindings runs; apart
 * from hasPendingBindings reading it, nothing else touches it.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds no variables and observes nothing. It only hands the fragment container to
 * ActivityAddDeviceBinding and keeps the root layout.
 */
public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The fragment_container view carries no binding tag, so mapBindings finds it through this
        // entry and stores it in slot 1; the array size 2 passed by the public constructor covers
        // slots 0 and 1.
        sViewsWithIds.put(com.talbetra.switchmateapp.R.id.fragment_container, 1);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityAddDeviceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, and updateRegistration is never called here, so
        // onFieldChange has no registered field to report.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
