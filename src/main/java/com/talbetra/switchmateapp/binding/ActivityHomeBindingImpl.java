/*
 * Concrete home-screen binding that locates the three views of the inflated layout, tags the root,
 * and schedules one rebind pass that only resets its dirty flags.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomNavigationView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.ui.home.HomeViewModel;

/**
 * Binds no expressions: executeBindings() only clears the flags, and no observable field is tracked.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends R.id.container to index 1 and R.id.navigation to index 2 of the bindings array, the
     * two entries the private constructor casts to FrameLayout and BottomNavigationView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.navigation, 2);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ActivityHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for three slots: the two mapped ids plus index 0, the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        // Stores the model without marking anything dirty, since executeBindings() reads nothing from it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * True from construction until the first executeBindings, since only invalidateAll ever sets a
     * bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding sets; it replaces the initial -1 so hasPendingBindings() turns false
            // after executeBindings() runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for any id, so the model can only be supplied through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Passes 0 local fields because no observable is registered; ending with invalidateAll
     * schedules the first pass.
     */
    private ActivityHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                        , (FrameLayout) bindings[1]
                        , (BottomNavigationView) bindings[2]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
