/*
 * Binds the help layout's three clickable views to view-model callbacks. The constructor pulls
 * seven views out of the inflated tree, creates three ClickListener objects tagged 1 to 3, and
 * sets dirty bit 0x2. executeBindings attaches the listeners when it sees that bit, and
 * onItemClick maps each tag back to a callback read from the current view model. The dirty flags
 * are shared between rebind passes and setViewModel callers, so every read or write of them
 * happens under the object's lock.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.help.HelpViewModel;

public class ActivityHelpBindingImpl extends ActivityHelpBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array: the back image, back text and container go
     * to indexes 4, 5 and 6, which the private constructor casts.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_back_image, 4);
        sViewsWithIds.put(R.id.tb_back_text, 5);
        sViewsWithIds.put(R.id.container, 6);
    }

    /**
     * Starts at -1, marking everything dirty, until the constructor's invalidateAll narrows it to
     * 0x2; setViewModel adds 0x1.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    public ActivityHelpBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the model, sets bit 0x1 and requests a rebind; executeBindings acts only on 0x2, so
     * no view changes here, and clicks still see the new model because onItemClick reads the field
     * on each tap.
     */
    @Override
    public void setViewModel(HelpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Takes and clears the flags in one locked step, so a setViewModel call that lands after the
     * snapshot leaves its bit for the next pass instead of losing it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: construction leaves 0x2, so the first pass wires the left layout to tag 2, the
        // right layout to tag 3 and the relative root to tag 1; a later flag value of 0x1 skips
        // this block.
        if ((dirtyFlags & 2) != 0) {
            leftLayout.setOnClickListener(firstClickListener);
            rightLayout.setOnClickListener(thirdClickListener);
            root.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Indexes 0 to 3 are the views not listed in sViewsWithIds: 0 is the outer frame, 1 the
     * relative layout kept as root, 2 and 3 the two linear layouts.
     */
    private ActivityHelpBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[6], (RelativeLayout) bindings[1],
                (ImageView) bindings[4], (TextView) bindings[5]);
        FrameLayout rootLayout = (FrameLayout) bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);
        LinearLayout leftLayout = (LinearLayout) bindings[2];
        this.leftLayout = leftLayout;
        leftLayout.setTag(null);
        LinearLayout rightLayout = (LinearLayout) bindings[3];
        this.rightLayout = rightLayout;
        rightLayout.setTag(null);
        // this.root is the inherited relative-layout field, not the root parameter, which is what
        // setRootTag receives.
        this.root.setTag(null);
        setRootTag(root);
        firstClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 1);
        thirdClickListener = new ClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Dispatches on the tag given at construction: 2 runs onOpenRecoverable, 1 runs onClose, 3
     * runs onOpenWebsite; a missing view model or callback makes the tap a no-op, and any other
     * tag does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {

        switch (sourceId) {
            case 2: {
                HelpViewModel helpViewModel = this.viewModel;
                if ((helpViewModel != null ? 1 : 0) != 0) {
                    Functions.Function0 openRecoverableCallback =
                            helpViewModel.onOpenRecoverable;
                    if ((openRecoverableCallback != null ? 1 : 0) != 0) {
                        openRecoverableCallback.invoke();
                    }
                }
                break;
            }
            case 1: {
                HelpViewModel helpViewModel = this.viewModel;
                if ((helpViewModel != null ? 1 : 0) != 0) {
                    Functions.Function0 closeCallback =
                            helpViewModel.onClose;
                    if ((closeCallback != null ? 1 : 0) != 0) {
                        closeCallback.invoke();
                    }
                }
                break;
            }
            case 3: {
                HelpViewModel helpViewModel = this.viewModel;
                if ((helpViewModel != null ? 1 : 0) != 0) {
                    Functions.Function0 openWebsiteCallback =
                            helpViewModel.onOpenWebsite;
                    if ((openWebsiteCallback != null ? 1 : 0) != 0) {
                        openWebsiteCallback.invoke();
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns false for any id, so the view model reaches this binding only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
