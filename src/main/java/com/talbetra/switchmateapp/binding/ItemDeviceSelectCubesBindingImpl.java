/*
 * Binds one selectable row: a panelState item supplies the title, the subtitle and whether the
 * highlight frame shows, and a click on the row hands that item to the view model's onCubeSelected
 * callback. Each setter stores its variable, sets a dirty bit under the object's lock and requests
 * a rebind. executeBindings later takes and clears the bits in one locked step and writes only the
 * views those bits cover. Bit 0x1 comes from setPanelState, 0x2 from setViewModel and 0x4 from
 * invalidateAll, which the constructor calls so that the first pass sets everything.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.adddevice.doorbell.LinkCubesViewModel;
import com.talbetra.switchmateapp.ui.adddevice.doorbell.SelectCubesAdapter;

public class ItemDeviceSelectCubesBindingImpl extends ItemDeviceSelectCubesBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the two id-carrying views to binding slots 4 and 5. These keep their tags, because the
     * constructor clears tags only on slots 0 to 3.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.layout_icon, 4);
        viewsWithIds.put(R.id.image_icon, 5);
    }

    // views
    private final LinearLayout rootLayout;
    // OnClickListener
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * the first binding pass.
     */
    private long dirtyFlags = -1;

    public ItemDeviceSelectCubesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array, with slots 4 and 5 found through viewsWithIds; the
        // private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ItemDeviceSelectCubesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes frame, slot 2 the title and slot 3 the subtitle. Slots 5 and 4 are passed
        // as the image and the inner frame.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (ImageView) bindings[5],
                (FrameLayout) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );
        // Clears the tags of slots 0 to 3 once those views are held in fields.
        this.frame.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // rebind
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, so the next pass rewrites the frame visibility and both texts but does
     * not reattach the click listener.
     */
    @Override
    public void setPanelState(SelectCubesAdapter.Item panelState) {
        this.panelState = panelState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in neither mask 0x5 nor 0x4, so setting the model alone changes no view; the
     * model is read only when the row is clicked.
     */
    @Override
    public void setViewModel(LinkCubesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during the pass
        // queues its bit for the following pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitleTextPanelState = null;
        boolean isActivePanelStateActive = false;
        int frameBoolean2VISIBLEGONE = 0;
        String titleTextPanelState = null;
        SelectCubesAdapter.Item panelState = this.panelState;

        // Mask 0x5 is panelState or invalidateAll. A null panelState leaves both texts null and
        // the frame GONE; a selected item with title A shows A and makes the frame VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (panelState != null) {
                // read subtitle
                subtitleTextPanelState = panelState.subtitle;
                // read isSelected
                isActivePanelStateActive = panelState.isSelected();
                // read title
                titleTextPanelState = panelState.title;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(isActivePanelStateActive) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read isSelected ? VISIBLE : GONE
            frameBoolean2VISIBLEGONE = isActivePanelStateActive ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.frame.setVisibility(frameBoolean2VISIBLEGONE);
            TextViewBindingAdapter.setText(this.titleText, titleTextPanelState);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextPanelState);
        }
        // Bit 0x4 comes only from invalidateAll, so the listener is attached on the first pass and
        // again after any full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so variables can be assigned only through setViewModel and
     * setPanelState.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Stays true while any bit from a setter or invalidateAll has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both arguments are ignored. The row's current panelState, even if null, goes to
     * onCubeSelected only when the model and the callback are both non-null. Both fields are read
     * once into locals, so a concurrent setter cannot swap them between the check and the call.
     */
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        LinkCubesViewModel viewModel = this.viewModel;
        // panelState
        SelectCubesAdapter.Item panelState = this.panelState;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel.onCubeSelected != null
            boolean viewModelOnCubeSelectedJavaLangObjectNull = false;

            viewModelOnCubeSelectedJavaLangObjectNull = (viewModel.onCubeSelected) != (null);
            if (viewModelOnCubeSelectedJavaLangObjectNull) {
                // viewModel.onCubeSelected.invoke(panelState)
                viewModel.onCubeSelected.invoke(panelState);
            }
        }
    }

    /**
     * The local field count is 0, so no observable field is ever registered and there is no change
     * to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
