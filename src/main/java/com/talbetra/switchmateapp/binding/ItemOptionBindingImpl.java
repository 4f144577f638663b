/*
 * Binds one option row: a single TextView shows the current Option's name, and a click on it
 * passes that Option to the view model's onOptionSelected callback. State changes are kept as bits
 * in mDirtyFlags and applied on the next executeBindings pass, which clears them.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.model.camera.Option;
import com.talbetra.switchmateapp.ui.setting.dialog.option.OptionViewModel;

public class ItemOptionBindingImpl extends ItemOptionBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 4 means a full rebind; executeBindings updates the text when bit 2 or 4 is set, and
     * attaches the click listener only on bit 4.
     */
    private long mDirtyFlags;
    private final TextView nameText;
    private final View.OnClickListener clickListener;

    public ItemOptionBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ItemOptionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        this.nameText = (TextView) bindings[0];
        this.nameText.setTag(null);
        setRootTag(view);
        // Clicks tagged with id 1 are routed by ClickListener back to onItemClick on this binding.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces rather than ORs, so earlier pending bits are dropped, but bit 4 alone
            // still makes executeBindings redo both the text and the listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        // The fields are read at click time, so the option and view model in place when the user
        // taps are the ones used. Nothing happens if viewModel or its callback is null, while a
        // null option is still passed through.
        boolean viewModelnull1 = true;
        Functions.Function1<Option> onOptionSelectedcur = null;
        Option option = this.option;
        OptionViewModel viewModel = this.viewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            onOptionSelectedcur = viewModel.onOptionSelected;
            viewModelnull1 = onOptionSelectedcur == null;
            if ((!viewModelnull1 ? 1 : 0) != 0) {
                onOptionSelectedcur.invoke(option);
            }
        }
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
        Option option3;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set while this pass runs
            // wait for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Option option = this.option;
        String name = null;
        Option option2 = option;
        // When option is null, name stays null and that null is still passed to setText below.
        if ((dirtyFlags & 6L) != 0 && option2 != null) {
            option3 = option2;
            name = option3.getName();
        }
        if ((dirtyFlags & 6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 4L) != 0) {
            this.nameText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
