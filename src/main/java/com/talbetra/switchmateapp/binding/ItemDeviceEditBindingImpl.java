/*
 * Binds one device tile to its views and keeps them in step with two models. The tile supplies the
 * name, room, icon, connection state and drag state. The item model supplies an observable
 * selectedItem and an onItemClick callback. Each setter or observed change sets a low dirty bit
 * and schedules executeBindings. That pass converts the connection state into colours and
 * drawables, and the drag state into stroke visibility. It highlights the tile when it equals the
 * current selection. The click listener on the root reads both models at click time and passes the
 * tile to onItemClick.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditViewModel;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateItem;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateListViewModel;

/**
 * Only one ClickListener, with id 1, is created, so onItemClick serves just the root layout.
 */
public class ItemDeviceEditBindingImpl extends ItemDeviceEditBinding implements com.talbetra.switchmateapp.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by resource id and land in slots 10 and 11 of the 12-slot bindings
     * array; the other slots come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_icon, 10);
        sViewsWithIds.put(R.id.cornerImg, 11);
    }

    /**
     * The root, in slot 0. It carries the click listener and the selection background.
     */
    private final LinearLayout dragLayout;
    private final View.OnClickListener mCallback;

    private final View strokeView;
    private final View strokeBottomView;
    private final ImageView solidImage;
    private final ImageView strokeImage;
    private final ImageView cornerImage;
    private final ImageView iconImage;
    /**
     * The bit meanings are: 0x1 means the selectedItem contents changed, 0x2 the tile was set, 0x4
     * the item model was set and 0x8 a full invalidate. The higher bits are only ever set on the
     * local copy inside executeBindings to choose branches. The starting value of -1 is replaced
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDeviceEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemDeviceEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, giving one observable slot (slot 0), which is used for
        // selectedItem.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[11]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // Clears the tags that mapBindings used to locate each bound view.
        iconView.setTag(null);
        this.dragLayout = (LinearLayout) bindings[0];
        this.dragLayout.setTag(null);
        this.strokeView = (View) bindings[1];
        this.strokeView.setTag(null);
        this.strokeBottomView = (View) bindings[2];
        this.strokeBottomView.setTag(null);
        this.solidImage = (ImageView) bindings[3];
        this.solidImage.setTag(null);
        this.strokeImage = (ImageView) bindings[4];
        this.strokeImage.setTag(null);
        this.cornerImage = (ImageView) bindings[6];
        this.cornerImage.setTag(null);
        this.iconImage = (ImageView) bindings[7];
        this.iconImage.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback = new com.talbetra.switchmateapp.callback.ClickListener(this, 1);
        // This runs after mCallback exists, because the first pass attaches it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 lies inside both the 0xa and 0xf masks, so a full pass
            // recomputes everything and any earlier bits are not needed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the models only arrive through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the selectedItem observable registered during executeBindings.
                return onChangeItem((ObservableField<SwitchmateItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ObservableField<SwitchmateItem> ItemViewModel, int fieldId) {
        switch (fieldId) {
            // Only a change reported with field id 0 marks 0x1 and requests a rebind. Any other id
            // returns false and is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTileViewModel(SwitchmateItem TileViewModel) {
        this.tileViewModel = TileViewModel;
        synchronized (this) {
            // 0x2 is part of the 0xa mask, so a new tile recomputes and rewrites every tile view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setItemViewModel(DeviceEditViewModel ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            // 0x4 is not part of 0xa. A new item model re-registers selectedItem and refreshes the
            // highlight, but leaves the tile views as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change that arrives during the pass
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SwitchmateItem tileViewModel = this.tileViewModel;
        SwitchmateListViewModel itemViewModel = this.itemViewModel;
        // Starts at 1 and is cleared further down when connectionState is non-zero.
        int stateOn = 1;
        int stateAuth;
        int dragActive;
        int dragState;
        int connectionState;
        Drawable dragBackground;
        int cornerVisibility;
        String name;
        int iconResource;
        String roomName;
        // Any of the four low bits leads into this block. When only 0x1 or 0x4 is set, the tile
        // values stay at their defaults here and only the selection is re-evaluated.
        if ((dirtyFlags & 0xfL) != 0L) {
            long itemFlags = dirtyFlags & 0xaL;
            if (itemFlags != 0L) {
                // A null tile behaves like connection state 0 with empty texts and no icon.
                if (tileViewModel != null) {
                    roomName = tileViewModel.getRoomName();
                    name = tileViewModel.getName();
                    connectionState = tileViewModel.getConnectionState();
                    iconResource = tileViewModel.getIconResource();
                    dragState = tileViewModel.getDragState();
                } else {
                    name = null;
                    roomName = null;
                    dragState = 0;
                    connectionState = 0;
                    iconResource = 0;
                }
                // Connection state 3 is the auth state and overrides every colour below. State 0
                // is on and state 2 is out; any other value uses the on colours with the off fill.
                if (connectionState == 3) {
                    stateAuth = 1;
                } else {
                    stateAuth = 0;
                }
                int isStateOn;
                if (connectionState == 0) {
                    isStateOn = 1;
                } else {
                    isStateOn = 0;
                }
                // A drag state of -1 turns both strokes off; any other value lets the drag-state
                // checks further down decide.
                if (dragState != -1) {
                    dragActive = 1;
                } else {
                    dragActive = 0;
                }
                if (itemFlags != 0L) {
                    long withFlags;
                    long extraFlag;
                    // The auth branch sets no bit of the 0x41414400 mask, so the out/on colour
                    // block below is skipped. The other branch sets exactly the six bits of that
                    // mask, so each of those colours is computed.
                    if (stateAuth != 0) {
                        withFlags = dirtyFlags | 0x800L | 0x8000L | 0x20000L | 0x800000L | 0x2000000L;
                        extraFlag = 0x80000000L;
                    } else {
                        withFlags = dirtyFlags | 0x400L | 0x4000L | 0x10000L | 0x400000L | 0x1000000L;
                        extraFlag = 0x40000000L;
                    }
                    dirtyFlags = withFlags | extraFlag;
                }
                if ((dirtyFlags & 0x100000000L) != 0L) {
                    dirtyFlags |= isStateOn != 0 ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    dirtyFlags |= isStateOn != 0 ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x4000000000L) != 0L) {
                    dirtyFlags |= isStateOn != 0 ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    long withFlags;
                    long extraFlag;
                    // Both 0x80 and 0x200 are set together. They gate the bottom-stroke and stroke
                    // checks, which then split on dragState.
                    if (dragActive != 0) {
                        withFlags = dirtyFlags | 0x80L;
                        extraFlag = 0x200L;
                    } else {
                        withFlags = dirtyFlags | 0x40L;
                        extraFlag = 0x100L;
                    }
                    dirtyFlags = withFlags | extraFlag;
                }
                // 0 is VISIBLE and 8 is GONE, so the corner image shows only for connection state
                // 0. For state 2, cornerVisibility is 8.
                cornerVisibility = isStateOn != 0 ? 0 : 8;
            } else {
                name = null;
                roomName = null;
                connectionState = 0;
                dragState = 0;
                cornerVisibility = 0;
                dragActive = 0;
                stateAuth = 0;
                iconResource = 0;
            }
            ObservableField<SwitchmateItem> selectedItem;
            if (itemViewModel != null) {
                selectedItem = itemViewModel.selectedItem;
            } else {
                selectedItem = null;
            }
            // Registers the current selectedItem as local field 0, so its later changes come back
            // through onFieldChange. This runs on every pass in this block, so a new item model's
            // field replaces the old one.
            updateRegistration(0, selectedItem);
            SwitchmateItem selected = selectedItem != null ? selectedItem.get() : null;
            boolean isSelected;
            if (tileViewModel != null) {
                // This relies on SwitchmateItem.equals. A null tile is never selected.
                isSelected = tileViewModel.equals(selected);
            } else {
                isSelected = false;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= isSelected ? 0x200000L : 0x100000L;
            }
            // An unselected tile gets a null background, which clears any earlier highlight.
            dragBackground = isSelected ? ViewDataBinding.getDrawableFromResource(dragLayout, R.drawable.bg_dragging) : null;
        } else {
            name = null;
            dragBackground = null;
            roomName = null;
            connectionState = 0;
            dragState = 0;
            iconResource = 0;
            dragActive = 0;
            stateAuth = 0;
            cornerVisibility = 0;
        }
        int iconTintByState;
        Drawable strokeBackground;
        int strokeTint;
        int stateOut;
        Drawable bottomStrokeByState;
        // Runs only for non-auth tiles. It recomputes connectionState and treats state 2 as out.
        if ((dirtyFlags & 0x41414400L) != 0L) {
            if (tileViewModel != null) {
                connectionState = tileViewModel.getConnectionState();
            }
            if (connectionState == 2) {
                stateOut = 1;
            } else {
                stateOut = 0;
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                dirtyFlags |= stateOut != 0 ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (stateOut != 0) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                dirtyFlags |= stateOut != 0 ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                dirtyFlags |= stateOut != 0 ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                if (stateOut != 0) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                dirtyFlags |= stateOut != 0 ? 0x20000000000L : 0x10000000000L;
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                // For example, state 2 tints the icon image with swm_stroke_out, and state 0 or 1
                // tints it with swm_stroke_on.
                ImageView iconImageView = iconImage;
                iconTintByState = stateOut != 0 ? ViewDataBinding.getColorFromResource(iconImageView, R.color.swm_stroke_out)
                        : ViewDataBinding.getColorFromResource(iconImageView, R.color.swm_stroke_on);
            } else {
                iconTintByState = 0;
            }
            strokeBackground = (dirtyFlags & 0x4000L) != 0L
                    ? stateOut != 0 ? ViewDataBinding.getDrawableFromResource(strokeView, R.drawable.bg_rect_gray)
                    : ViewDataBinding.getDrawableFromResource(strokeView, R.drawable.bg_rect_blue) : null;
            strokeTint = (dirtyFlags & 0x10000L) != 0L
                    ? ViewDataBinding.getColorFromResource(strokeImage, stateOut != 0 ? R.color.swm_stroke_out : R.color.swm_stroke_on)
                    : 0;
            if ((dirtyFlags & 0x40000000L) != 0L) {
                if (stateOut != 0) {
                    bottomStrokeByState = ViewDataBinding.getDrawableFromResource(strokeBottomView, R.drawable.bg_rect_gray);
                } else {
                    bottomStrokeByState = ViewDataBinding.getDrawableFromResource(strokeBottomView, R.drawable.bg_rect_blue);
                }
            } else {
                bottomStrokeByState = null;
            }
        } else {
            bottomStrokeByState = null;
            strokeBackground = null;
            strokeTint = 0;
            iconTintByState = 0;
            stateOut = 0;
        }
        int showBottomStroke;
        // For example, dragState 0 shows only the bottom stroke, dragState 1 shows only the top
        // stroke, and -1 shows neither because 0x80 and 0x200 were never set.
        if ((dirtyFlags & 0x80L) != 0L && dragState == 0) {
            showBottomStroke = 1;
        } else {
            showBottomStroke = 0;
        }
        int showStroke;
        if ((dirtyFlags & 0x200L) != 0L && dragState != 0) {
            showStroke = 1;
        } else {
            showStroke = 0;
        }
        long tileFlags = dirtyFlags & 0xaL;
        int iconImageTint;
        Drawable bottomStrokeBackground;
        int bottomStrokeVisibility;
        int strokeVisibility;
        if (tileFlags != 0L) {
            if (dragActive == 0) {
                showBottomStroke = 0;
            }
            if (dragActive == 0) {
                showStroke = 0;
            }
            // For auth tiles the colour block was skipped, so these red and auth values replace
            // null and 0 rather than an out or on result.
            if (stateAuth != 0) {
                strokeBackground = ViewDataBinding.getDrawableFromResource(strokeView, R.drawable.bg_rect_red);
            }
            if (stateAuth != 0) {
                strokeTint = ViewDataBinding.getColorFromResource(strokeImage, R.color.swm_stroke_auth);
            }
            iconImageTint = stateAuth != 0 ? ViewDataBinding.getColorFromResource(iconImage, R.color.swm_stroke_auth) : iconTintByState;
            bottomStrokeBackground = stateAuth != 0 ? ViewDataBinding.getDrawableFromResource(strokeBottomView, R.drawable.bg_rect_red) : bottomStrokeByState;
            if (tileFlags != 0L) {
                dirtyFlags |= showBottomStroke != 0 ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= showStroke != 0 ? 0x80000000000L : 0x40000000000L;
            }
            // 4 is INVISIBLE, so a hidden stroke still keeps its layout space.
            bottomStrokeVisibility = showBottomStroke != 0 ? 0 : 4;
            strokeVisibility = showStroke != 0 ? 0 : 4;
        } else {
            bottomStrokeBackground = null;
            strokeBackground = null;
            strokeTint = 0;
            strokeVisibility = 0;
            iconImageTint = 0;
            bottomStrokeVisibility = 0;
        }
        int iconViewTint;
        Drawable solidBackground;
        // These two bits are set above only for a tile that is neither auth nor out. For example,
        // state 0 gives a white icon and bg_swm_solid_on, and state 1 gives swm_stroke_on with
        // bg_swm_solid_off.
        if ((dirtyFlags & 0x4100000000L) != 0L) {
            if (connectionState != 0) {
                stateOn = 0;
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                dirtyFlags |= stateOn != 0 ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= stateOn != 0 ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                dirtyFlags |= stateOn != 0 ? 0x80000L : 0x40000L;
            }
            iconViewTint = (dirtyFlags & 0x100000000L) != 0L
                    ? ViewDataBinding.getColorFromResource(iconView, stateOn != 0 ? R.color.white : R.color.swm_stroke_on) : 0;
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                if (stateOn != 0) {
                    solidBackground = ViewDataBinding.getDrawableFromResource(solidImage, R.drawable.bg_swm_solid_on);
                } else {
                    solidBackground = ViewDataBinding.getDrawableFromResource(solidImage, R.drawable.bg_swm_solid_off);
                }
            } else {
                solidBackground = null;
            }
        } else {
            solidBackground = null;
            iconViewTint = 0;
        }
        // 0x400 is set only for non-auth tiles. Out tiles switch to the out colour here; auth
        // tiles drop to 0 and get their colour next.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (stateOut != 0) {
                iconViewTint = ViewDataBinding.getColorFromResource(iconView, R.color.swm_stroke_out);
            }
        } else {
            iconViewTint = 0;
        }
        // In the same way, out tiles take bg_swm_solid_out, and auth tiles start from null before
        // the auth fill below.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (stateOut != 0) {
                solidBackground = ViewDataBinding.getDrawableFromResource(solidImage, R.drawable.bg_swm_solid_out);
            }
        } else {
            solidBackground = null;
        }
        long bindFlags = dirtyFlags & 0xaL;
        Drawable solidDrawable;
        if (bindFlags != 0L) {
            if (stateAuth != 0) {
                iconViewTint = ViewDataBinding.getColorFromResource(iconView, R.color.swm_stroke_auth);
            }
            solidDrawable = stateAuth != 0 ? ViewDataBinding.getDrawableFromResource(solidImage, R.drawable.bg_swm_solid_auth) : solidBackground;
        } else {
            solidDrawable = null;
            iconViewTint = 0;
        }
        // Tile views are written only when the tile was set or everything was invalidated.
        if (bindFlags != 0L) {
            com.talbetra.switchmateapp.helpers.ViewBindings.setImageResourceIfSet(this.iconView, iconResource);
            com.talbetra.switchmateapp.helpers.ViewBindings.tintImage(this.iconView, iconViewTint);
            ViewBindingAdapter.setBackground(this.strokeView, strokeBackground);
            this.strokeView.setVisibility(strokeVisibility);
            ViewBindingAdapter.setBackground(this.strokeBottomView, bottomStrokeBackground);
            this.strokeBottomView.setVisibility(bottomStrokeVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.solidImage, solidDrawable);
            com.talbetra.switchmateapp.helpers.ViewBindings.tintImage(this.strokeImage, strokeTint);
            this.cornerImage.setVisibility(cornerVisibility);
            com.talbetra.switchmateapp.helpers.ViewBindings.tintImage(this.iconImage, iconImageTint);
            TextViewBindingAdapter.setText(this.titleView, name);
            TextViewBindingAdapter.setText(this.subtitleView, roomName);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            // Any low bit refreshes the highlight, including a selectedItem change alone.
            ViewBindingAdapter.setBackground(this.dragLayout, dragBackground);
        }
        // Only 0x8 attaches the listener, so this happens on the pass after construction or after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.dragLayout.setOnClickListener(mCallback);
        }
    }


    // Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View view) {
        // itemViewModel
        SwitchmateListViewModel ItemViewModel = itemViewModel;
        // tileViewModel
        SwitchmateItem TileViewModel = tileViewModel;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;
        // itemViewModel.onItemClick != null
        boolean itmClickNullable = false;

        // Both fields are read when the click happens, so the current tile is passed. The position
        // and view arguments are ignored, and a null model or callback makes the click do nothing.
        itemViewModelJavaLangObjectNull = (ItemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {
            Functions.Function1<SwitchmateItem> onItemClick = ItemViewModel.onItemClick;
            itmClickNullable = (onItemClick) != (null);
            if (itmClickNullable) {
                onItemClick.invoke(TileViewModel);
            }
        }
    }
}
