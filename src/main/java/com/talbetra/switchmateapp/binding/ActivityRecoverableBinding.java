/*
 * Abstract binding base for the recoverable screen: it keeps the recycler view and root layout
 * passed in by a subclass constructor, plus a view model field that subclasses fill through
 * setViewModel.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.recoverable.RecoverableViewModel;

public abstract class ActivityRecoverableBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;

    /**
     * Protected so a subclass can read it during executeBindings and when handling clicks.
     */
    protected RecoverableViewModel viewModel;

    /**
     * The back image and back text views are accepted but not stored, so only the two public views
     * can be reached from this base.
     */
    protected ActivityRecoverableBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, RelativeLayout rootLayout, ImageView tbBackImage, TextView tbBackText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind. The views update later,
     * not inside this call.
     */
    public abstract void setViewModel(RecoverableViewModel viewModel);
}
