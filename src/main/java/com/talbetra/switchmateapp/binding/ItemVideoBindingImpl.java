/*
 * Binds one video row. The title shows the item's start time text and the subtitle shows its
 * duration text. Three click targets forward the current item to the folder view model's open,
 * download or delete callback. Setters store a variable, OR a bit into dirtyBits and request a
 * rebind. executeBindings copies and clears those bits under the lock, then writes only the views
 * whose masks were hit. The constructor maps five views, creates the three listeners and forces a
 * first full pass through invalidateAll.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderViewModel;
import com.talbetra.switchmateapp.ui.cube.videofolder.VideoListAdapter.VideoItem;

/**
 * Binds one video row. Bit 1 marks a new folder view model, 2 a new item, 4 a full invalidation.
 */
public class ItemVideoBindingImpl extends ItemVideoBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout container;
    private final TextView titleText;
    private final TextView subtitleText;
    private final ImageView editIcon;
    private final ImageView deleteIcon;
    private final View.OnClickListener editClick;
    private final View.OnClickListener deleteClick;
    private final View.OnClickListener containerClick;
    private long dirtyBits;

    public ItemVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five view slots are mapped, matching bindings[0] through bindings[4] read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so onFieldChange never fires and only the setters mark work.
        super(bindingComponent, root, 0);
        // Every bit is set, so hasPendingBindings is true from the start; invalidateAll at the end
        // of the constructor replaces this with 4.
        this.dirtyBits = -1L;
        this.container = (FrameLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.editIcon = (ImageView) bindings[3];
        this.editIcon.setTag(null);
        this.deleteIcon = (ImageView) bindings[4];
        this.deleteIcon.setTag(null);
        setRootTag(root);
        // These ids must match the cases in onItemClick: 2 on the edit icon reaches
        // onItemDownload, 3 on the delete icon reaches onItemDelete, and 1 on the container
        // reaches onItemOpen.
        this.editClick = new ClickListener(this, 2);
        this.deleteClick = new ClickListener(this, 3);
        this.containerClick = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 makes the next pass attach the listeners and refresh the texts (mask 6 includes
            // 4).
            this.dirtyBits = 4;
        }
        // Schedules a pass; hasPendingBindings stays true until executeBindings clears the bits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit counts as pending, even bit 1, which writes no view.
            if (this.dirtyBits != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so variables can only be set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title = null;
        String subtitle = null;
        synchronized (this) {
            // Copy and clear happen under the lock, so a setter running during the pass sets bits
            // for the next pass instead of losing them.
            dirtyFlags = this.dirtyBits;
            this.dirtyBits = 0;
        }
        VideoItem html = this.cubeDetailViewModel;
        // With no item, title and subtitle stay null and setText below clears both views. The
        // title needs a Context, taken from the root view.
        if (!((dirtyFlags & 6) == 0 || html == null)) {
            title = html.getStartTimeText(getRoot().getContext());
            subtitle = html.getDurationText();
        }
        // Only a full invalidation attaches the listeners. Example: flags 2 rewrite both texts but
        // leave the listeners as they are, and flags 1 write nothing.
        if ((dirtyFlags & 4) != 0) {
            this.container.setOnClickListener(this.containerClick);
            this.editIcon.setOnClickListener(this.editClick);
            this.deleteIcon.setOnClickListener(this.deleteClick);
        }
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public void setCubeDetailViewModel(VideoItem cubeDetail) {
        this.cubeDetailViewModel = cubeDetail;
        synchronized (this) {
            // Bit 2 falls inside mask 6, so the next pass recomputes the title and subtitle from
            // the new item.
            this.dirtyBits |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setCubeBindingViewModel(VideoFolderViewModel cubeViewModel) {
        this.cubeViewModel = cubeViewModel;
        synchronized (this) {
            // No view reads the folder view model; only onItemClick uses it, at click time. So bit
            // 1 alone updates nothing on screen.
            this.dirtyBits |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // The current item is passed as it is, so a callback can receive null when no item is set.
        switch (sourceId) {
            // Each case reads both fields at click time. Nothing happens while the folder model or
            // the chosen callback is null.
            case 1: {
                VideoItem cubeDetailViewModelValue = this.cubeDetailViewModel;
                VideoFolderViewModel cubeViewModelValue = this.cubeViewModel;
                if (cubeViewModelValue != null) {
                    Functions.Function1<VideoItem> function1 = cubeViewModelValue.onItemOpen;
                    if (function1 != null) {
                        function1.invoke(cubeDetailViewModelValue);
                    }
                }
                break;
            }
            case 2: {
                VideoItem cubeDetailViewModelValue = this.cubeDetailViewModel;
                VideoFolderViewModel cubeViewModelValue = this.cubeViewModel;
                if (cubeViewModelValue != null) {
                    Functions.Function1<VideoItem> function1 = cubeViewModelValue.onItemDownload;
                    if (function1 != null) {
                        function1.invoke(cubeDetailViewModelValue);
                    }
                }
                break;
            }
            case 3: {
                VideoItem cubeDetailViewModelValue = this.cubeDetailViewModel;
                VideoFolderViewModel cubeViewModelValue = this.cubeViewModel;
                if (cubeViewModelValue != null) {
                    Functions.Function1<VideoItem> function1 = cubeViewModelValue.onItemDelete;
                    if (function1 != null) {
                        function1.invoke(cubeDetailViewModelValue);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
