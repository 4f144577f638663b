/*
 * Binds the option-choosing dialog layout. The constructor takes its three views out of the
 * inflated hierarchy, and the first binding pass attaches a click forwarder to the button; a click
 * on it runs the view model's onCancel callback. Nothing is observed and no variable can be set by
 * id, so the only dirty state this class uses is the full-rebind bit.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.setting.dialog.option.OptionViewModel;

public class DialogChooseOptionBindingImpl extends DialogChooseOptionBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout optionsContainer;
    private final Button confirmButton;
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The options list has an id rather than a binding tag, so mapBindings places it in slot 2
        // of the array it fills. Slots 0 and 1 hold the tagged root and button.
        sViewsWithIds.put(R.id.options, 2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Bit 2 is the full-rebind flag set by invalidateAll. The listener is attached only on
        // that pass because it never needs to change.
        if ((dirtyFlags & 2L) != 0L) {
            this.confirmButton.setOnClickListener(clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        final OptionViewModel viewModel = this.viewModel;
        final boolean hasViewModel = viewModel != null;
        boolean hasCallback = false;
        if (hasViewModel) {
            final Functions.Function0 onCancel = viewModel.onCancel;
            if (onCancel != null) {
                hasCallback = true;
            }
            if (hasCallback) {
                onCancel.invoke();
            }
        }
    }

    public DialogChooseOptionBindingImpl(DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, DialogChooseOptionBindingImpl.sIncludes, DialogChooseOptionBindingImpl.sViewsWithIds));
    }

    private DialogChooseOptionBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (RecyclerView) array[2]);
        // Starting at -1 marks everything dirty until invalidateAll narrows it to the full-rebind
        // bit.
        this.mDirtyFlags = -1L;
        this.optionsContainer = (LinearLayout) array[0];
        this.optionsContainer.setTag(null);
        this.confirmButton = (Button) array[1];
        this.confirmButton.setTag(null);
        this.setRootTag(view);
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }
}
