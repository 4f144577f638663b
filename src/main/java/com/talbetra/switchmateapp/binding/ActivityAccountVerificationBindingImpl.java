/*
 * Binds a layout whose only mapped view is the root FrameLayout, with no variables and no observed
 * fields, so a binding pass does nothing but reset the dirty flag. The public constructor maps the
 * root into a one-slot array, and the private one takes slot 0 as the frame, clears its binding
 * tag and calls invalidateAll to mark the binding dirty and schedule a pass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ActivityAccountVerificationBindingImpl extends ActivityAccountVerificationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction; the constructor's
     * invalidateAll replaces it with 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    // views
    private final FrameLayout frame;

    public ActivityAccountVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        } requestRebind();
    }

    private ActivityAccountVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this binding never stores a variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            case 0 :
                return false;
        }
    }
}
