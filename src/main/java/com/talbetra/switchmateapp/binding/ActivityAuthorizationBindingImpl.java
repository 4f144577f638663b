/*
 * Binds the authorization layout, whose root FrameLayout is itself the fragment container, taken
 * from slot 0 of a one-slot mapBindings array. No observable is registered and setVariable accepts
 * no id, so dirtyBits only moves between invalidateAll's 2 and executeBindings' 0, with
 * hasPendingBindings reporting whether a pass is still owed.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.talbetra.switchmateapp.ui.authorization.AuthorizationViewModel;

public class ActivityAuthorizationBindingImpl extends ActivityAuthorizationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyBits;

    public ActivityAuthorizationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityAuthorizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        // -1 makes every bit read as dirty until invalidateAll, three lines down, narrows it to 2.
        this.dirtyBits = -1;
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first binding pass resets the bits to 0, and again
            // after each invalidateAll.
            if (this.dirtyBits != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setAuthorizationViewModel(AuthorizationViewModel authorizationViewModel) {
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
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }
}
