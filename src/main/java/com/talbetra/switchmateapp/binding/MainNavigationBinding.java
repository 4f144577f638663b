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
 * Binds no expressions: b() only clears the flags, and no observable field is tracked.
 */
public class MainNavigationBinding extends BaseMainNavigationBinding {

    private static final ViewDataBinding.j sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 and 2 match the FrameLayout and BottomNavigationView casts in the constructor;
        // index 0 is the root layout, giving 3 slots.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.navigation, 2);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public MainNavigationBinding(android.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        // Stores the model without marking anything dirty, since b() reads nothing from it.
        this.viewModel = viewModel;
    }

    @Override
    protected void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void f() {
        synchronized (this) {
            // 0x2 is the only bit this binding sets; it replaces the initial -1 so e() turns false
            // after b() runs.
            dirtyFlags = 0x2L;
        }
        g();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        // No local fields (count 0), so every change notification is ignored.
        return false;
    }

    private MainNavigationBinding(android.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                        , (FrameLayout) bindings[1]
                        , (BottomNavigationView) bindings[2]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        a(root);
        f();
    }
}
