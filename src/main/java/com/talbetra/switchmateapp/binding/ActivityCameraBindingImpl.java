/*
 * Binds the camera layout, whose root FrameLayout is the container, taken from slot 0 of a
 * one-slot mapBindings array with no views looked up by id. It registers no observables and
 * setVariable rejects every id, so a binding pass only resets mDirtyFlags, which invalidateAll
 * sets to 0x2.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvenix.core.mvpvm.ViewModel;

public class ActivityCameraBindingImpl
    extends ActivityCameraBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so hasPendingBindings is true at once; the constructor's invalidateAll then
     * sets 0x2, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    private ActivityCameraBindingImpl(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public ActivityCameraBindingImpl(DataBindingComponent bindingComponent,
                                 View root) {
        // mapBindings must run before the private constructor, since that constructor reads the
        // container from slot 0 of the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ViewModel ViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mask) {
        return false;
    }
}
