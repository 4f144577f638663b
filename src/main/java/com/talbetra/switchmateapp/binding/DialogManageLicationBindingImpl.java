/*
 * Binds a dialog layout of a root LinearLayout and two buttons to a PromptViewModel, sending back
 * clicks to the model's onDecline and next clicks to onConfirm. The public constructor gathers the
 * three views with mapBindings and hands them to the private constructor. That constructor creates
 * one ClickListener per button and then calls invalidateAll, which sets dirty bit 0x2 so the first
 * executeBindings pass attaches the listeners. The view model is read only when a click happens,
 * so replacing it needs no rebind of the buttons.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.callback.ClickListener.ClickHandler;
import com.talbetra.switchmateapp.ui.adddevice.room.prompt.PromptViewModel;

public class DialogManageLicationBindingImpl extends DialogManageLicationBinding implements ClickHandler{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final Button backButton;
    private final Button nextButton;

    // click listeners
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener nextClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1;

    public DialogManageLicationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, includes, viewsWithIds));
    }

    @Override
    public void setViewModel(PromptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the model change; executeBindings only tests 0x2, so this bit only
            // makes hasPendingBindings report true until the next pass clears it.
            dirtyFlags |= 1;
        }
        // property id of the view model variable
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock so a change made while this pass runs sets fresh
        // bits and is picked up by the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // click listeners
        if ((dirtyFlags & 0x2) != 0) {
            // back button
            backButton.setOnClickListener(backClickListener);

            // next button
            nextButton.setOnClickListener(nextClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id here; the model is only set through setViewModel.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        return false;
    }

    private DialogManageLicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing in this layout is registered for change notifications.
        super(bindingComponent, root, 0);

        // The indices follow the order in which mapBindings collected the views: 0 is the root, 1
        // the back button, 2 the next button.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.backButton = (Button) bindings[1];
        this.backButton.setTag(null);

        this.nextButton = (Button) bindings[2];
        this.nextButton.setTag(null);

        setRootTag(root);

        // click listeners
        this.backClickListener = new ClickListener(this, 1);
        // The id given to each listener is the case onItemClick handles: 1 calls onDecline, 2
        // calls onConfirm.
        this.nextClickListener = new ClickListener(this, 2);

        // Must run after the listeners are assigned, since it schedules the pass that attaches
        // them.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {
        switch (position) {
            case 1: {
                // backButton click
                PromptViewModel viewModel = this.viewModel;
                // check for null
                boolean mViewModelNotNull = (viewModel != null);
                // A missing model or callback makes the click do nothing rather than throw.
                if (mViewModelNotNull) {
                    Functions.Function0 viewModelOnDecline = viewModel.onDecline;
                    boolean viewModelOnDeclineNotNull =
                            (viewModelOnDecline != null);
                    // invoke method
                    if (viewModelOnDeclineNotNull) {
                        viewModelOnDecline.invoke();
                    }
                }
                break;
            }
            case 2: {
                // nextButton click
                PromptViewModel viewModel = this.viewModel;
                // check for null
                boolean mViewModelNotNull = (viewModel != null);
                if (mViewModelNotNull) {
                    Functions.Function0 viewModelOnConfirm = viewModel.onConfirm;
                    boolean viewModelOnConfirmNotNull =
                            (viewModelOnConfirm != null);
                    // invoke method
                    if (viewModelOnConfirmNotNull) {
                        viewModelOnConfirm.invoke();
                    }
                }
                break;
            }
        }
    }
}
