/*
 * Binds the recoverable-devices screen: an empty-list hint shows only when the view model's
 * devices list exists and is empty, and taps on the inherited rootLayout call the view model's
 * closeScreenAction. The devices list is watched in observable slot 0, so list changes set bit 0x1
 * and schedule a rebind; setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings
 * refreshes the hint whenever any of these bits is set, but reattaches the click listener only on
 * 0x4.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.recoverable.RecoverableAdapter;
import com.talbetra.switchmateapp.ui.recoverable.RecoverableViewModel;

public class ActivityRecoverableBindingImpl extends ActivityRecoverableBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tb_back_image, 3);
        VIEWS_WITH_IDS.put(R.id.tb_back_text, 4);
        VIEWS_WITH_IDS.put(R.id.recoverable, 5);
    }

    // views
    private final FrameLayout rootFrame;
    private final TextView emptyText;
    // listeners
    private final View.OnClickListener backClickListener;
    /**
     * Dirty bits: 0x1 the devices list changed, 0x2 the view model was replaced, 0x4 full rebind
     * including listeners. The initial -1 marks every bit dirty.
     */
    private long dirtyFlags = -1;

    public ActivityRecoverableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for six slots: indexes 3 to 5 come from VIEWS_WITH_IDS, and 0 to 2 are the other
        // views cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityRecoverableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, the devices list, is ever
        // registered.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(RecoverableViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // property id of viewModel
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ObservableList<RecoverableAdapter.RecoverableItem> viewModelItems = null;
        RecoverableViewModel viewModel = this.viewModel;
        int emptyTextVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelItems = viewModel.devices;
            }
            // Re-registering slot 0 on every pass moves the observer to the current model's list,
            // or drops it when the model or list is null.
            updateRegistration(0, viewModelItems);

            boolean itemsEmpty;
            // A null list counts as not empty, so the hint stays hidden. Example: an empty list
            // gives VISIBLE, a list of three items gives GONE, and a null model gives GONE.
            if (viewModelItems != null) {
                itemsEmpty = viewModelItems.isEmpty();
            } else {
                itemsEmpty = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // These bits go into the local copy only; the field was already cleared, so they
                // do not carry over to the next pass.
                dirtyFlags |= (itemsEmpty) ? 0x10L : 0x8L;
            }
            // the empty hint is shown only when the list is empty
            if (!itemsEmpty) {
                emptyTextVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        // Only a full invalidation reattaches the listener; the handler reads the view model at
        // tap time, so replacing the model needs no reattach.
        if ((dirtyFlags & 0x4L) != 0) {
            // listeners
            this.rootLayout.setOnClickListener(this.backClickListener);
        }
    }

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
            // Overwrites rather than ORs; pending 0x1 or 0x2 bits are dropped, but 0x4 falls in
            // the same 0x7 mask, so the hint is still refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only slot 0 is handled, matching the single updateRegistration(0, ...) call in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((ObservableList<RecoverableAdapter.RecoverableItem>) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the base class the change counts and a rebind is due; any other field
     * id is ignored.
     */
    private boolean onChangeViewModelItems(ObservableList<RecoverableAdapter.RecoverableItem> viewModelItems, int fieldId) {
        // 0 is the "all properties" id
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is not checked because the only listener created uses id 1; with no model or no
     * closeScreenAction the tap does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        RecoverableViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Functions.Function0 closeAction = viewModel.closeScreenAction;
            if (closeAction != null) {
                closeAction.invoke();
            }
        }
    }
}
