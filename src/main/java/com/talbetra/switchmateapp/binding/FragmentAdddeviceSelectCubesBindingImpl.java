/*
 * Concrete binding that drives two things from a LinkCubesViewModel: a tap on the action text,
 * which calls onDone, and the content frame's visibility, which follows the loading observable.
 * Setters and observable callbacks only mark bits in mDirtyFlags under the lock. executeBindings
 * later reads and clears the bits, re-registers loading in observable slot 0 and applies
 * visibility. The click listener is attached only when invalidateAll's bit is set.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.adddevice.doorbell.LinkCubesViewModel;

/**
 * Link-cubes step. One action text forwards to onDone, and loading drives the
 * content frame's visibility.
 */
public class FragmentAdddeviceSelectCubesBindingImpl extends FragmentAdddeviceSelectCubesBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The six listed ids fill slots 3 to 8; slots 0 to 2 hold the root, the action text and
        // the content frame, which are not in this table, giving 9 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_back_button, 3);
        sViewsWithIds.put(R.id.tb_back_image, 4);
        sViewsWithIds.put(R.id.tb_back_text, 5);
        sViewsWithIds.put(R.id.text1, 6);
        sViewsWithIds.put(R.id.text2, 7);
        sViewsWithIds.put(R.id.cubes, 8);
    }

    private final FrameLayout rootLayout;
    private final View.OnClickListener actionClickListener;
    private final TextView actionText;
    private final FrameLayout contentFrame;
    /**
     * Changed only inside synchronized(this) once construction is done.
     */
    private long mDirtyFlags;

    public FragmentAdddeviceSelectCubesBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(LinkCubesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the view model, bit 1 the loading observable and bit 4 a full
            // bind. The mask 0x7 covers all three.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a loading change that arrives during
        // this pass sets bit 1 again and forces another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These defaults cover a missing model: with no loading observable, isProgressVisible
        // stays false and the frame ends up GONE.
        ObservableBoolean progressVisibility = null;
        boolean isProgressVisible = false;
        int contentVisibility = View.VISIBLE;
        LinkCubesViewModel viewModel = this.viewModel;

        // Any of the three bits triggers a re-read; for example, a loading change alone (bit 1)
        // re-registers loading and reapplies visibility without touching the click listener.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null)
                progressVisibility = viewModel.loading;

            // Observable slot 0 follows loading, so its changes reach onFieldChange.
            updateRegistration(0, progressVisibility);

            // A null model or a null loading field counts as not loading.
            isProgressVisible = (progressVisibility != null ? progressVisibility.get() : false);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isProgressVisible) {
                    dirtyFlags = dirtyFlags | 0x10L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L;
                    // contentFrame follows the flag directly: VISIBLE while loading is
                    // true, GONE while it is false.
                    contentVisibility = View.GONE;
                }
            }
        }

        // Only bit 4 from invalidateAll attaches the listener; a new model does not need it,
        // because onItemClick reads this.viewModel at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            actionText.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            contentFrame.setVisibility(contentVisibility);
        }
    }

    /**
     * Always false, so the model must be set through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
            // Leaves only bit 4, which also falls inside 0x7, so the next pass registers loading
            // and sets visibility as well as the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Slots 3 to 8 go to the parent, which keeps only the cubes list at slot 8, while slots 0 to 2
     * are kept here. The parent is told there is one observable slot, used for loading.
     */
    private FragmentAdddeviceSelectCubesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (android.support.v7.widget.RecyclerView) bindings[8],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7]);
        // This all-ones value is replaced by invalidateAll at the end of the constructor.
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        rootLayout = ((FrameLayout) bindings[0]);
        rootLayout.setTag(null);
        actionText = (TextView) bindings[1];
        actionText.setTag(null);
        contentFrame = ((FrameLayout) bindings[2]);
        contentFrame.setTag(null);
        setRootTag(root);
        // The only listener, so onItemClick can ignore its tag.
        actionClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading observable registered in executeBindings; no other slot is used,
        // so other ids report no change.
        switch (localFieldId) {
            case 0:
                return onObservableChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onObservableChange(ObservableBoolean isProgressVisible, int propertyId) {
        switch (propertyId) {
            // Property id 0 is the whole-object change an ObservableBoolean sends when its value
            // is set; marking bit 1 and returning true lets the framework schedule a rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Ignores sourceId and the view; a null model or a null onDone makes the tap do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        LinkCubesViewModel viewModel = this.viewModel;
        // viewModel != null
        if ((viewModel != null ? 1 : 0) != 0) {
            Functions.Function0 callback = viewModel.onDone;
            if ((callback != null ? 1 : 0) != 0) {
                callback.invoke();
            }
        }
    }
}
