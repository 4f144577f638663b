/*
 * Binds the version-choosing dialog. The constructor takes the footer, two buttons and the
 * versions list out of the inflated view, and the first binding pass attaches click forwarders to
 * both buttons. Clicks come back through onItemClick, which reads the current view model at that
 * moment and runs onNoVersionSelected for the update button or onClose for the cancel button.
 * Setting the view model marks bit 1 but does not rebind the listeners, since they look the model
 * up on each click.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.dfu.chooseversion.ChooseVersionViewModel;

public class DialogChooseVersionBindingImpl extends DialogChooseVersionBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private final Button updateButton;
    private final Button cancelButton;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener clickListener1;
    private final LinearLayout footerContainer;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The list is found by id and placed in slot 3 of the four-slot array from mapBindings.
        // Slots 0 to 2 hold the tagged footer and the two buttons.
        sViewsWithIds.put(R.id.versions, 3);
    }

    public DialogChooseVersionBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private DialogChooseVersionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (RecyclerView) bindings[3]
        );
        this.mDirtyFlags = -1;
        this.footerContainer = (LinearLayout) bindings[0];
        this.footerContainer.setTag(null);
        this.updateButton = (Button) bindings[1];
        this.updateButton.setTag(null);
        this.cancelButton = (Button) bindings[2];
        this.cancelButton.setTag(null);
        setRootTag(view);
        // Handler id 2 goes to the cancel button and selects onClose; id 1 goes to the update
        // button and selects onNoVersionSelected.
        this.clickListener = new ClickListener(this, 2);
        this.clickListener1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(ChooseVersionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 records the new view model, but executeBindings only acts on bit 2, so no view
            // changes as a result of this call.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        Functions.Function0 onCloseCast;
        // Any other id falls through both cases and does nothing. A null model or a null callback
        // is likewise ignored.
        switch (viewId) {
            case 1: {
                ChooseVersionViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    onCloseCast = viewModel.onNoVersionSelected;
                    if (onCloseCast != null) {
                        onCloseCast.invoke();
                    }
                }
                break;
            }
            case 2: {
                ChooseVersionViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    onCloseCast = viewModel1.onClose;
                    if (onCloseCast != null) {
                        onCloseCast.invoke();
                    }
                }
                break;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Listeners are attached only on the full-rebind pass requested by invalidateAll.
        if ((dirtyFlags & 2L) != 0) {
            this.updateButton.setOnClickListener(this.clickListener1);
            this.cancelButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
