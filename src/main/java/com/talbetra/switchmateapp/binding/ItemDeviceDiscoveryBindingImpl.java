/*
 * Binds one discovery row from a DiscoveryItem. setViewModel stores the item, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x4. executeBindings snapshots and clears the flags
 * under the lock. When 0x1 or 0x4 is set, it reads section, index, name, room and icon resource
 * from the item, turns section into icon visibilities and index into divider visibilities, and
 * writes all seven bound views at once. Bits from 0x8 upward are set only inside one pass to
 * record the branches taken; of these, 0x10 and 0x400 gate the index tests.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryAdapter.DiscoveryItem;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryViewModel;

/**
 * Binds one DiscoveryItem row: the icon, name, room, two dividers chosen by index, and a section
 * marker. Bit 0x1 marks the item and 0x4 a full invalidate. No observables are watched, so a
 * changed item field shows only after setViewModel or invalidateAll.
 */
public class ItemDeviceDiscoveryBindingImpl extends ItemDeviceDiscoveryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // layout_icon is found by id rather than by tag. It lands at bindings[8], the ninth of the
        // slots counted in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_icon, 8);
    }

    /**
     * Row root; it only has its tag cleared and is not otherwise bound.
     */
    private final LinearLayout rootLayout;
    /**
     * Visible only for an active index other than 0, else INVISIBLE.
     */
    private final View primaryDivider;
    /**
     * Visible only for index 0, else INVISIBLE.
     */
    private final View secondaryDivider;
    /**
     * VISIBLE only for section 0, else GONE.
     */
    private final ImageView firstIcon;
    /**
     * VISIBLE only for section 1, so any section other than 0 or 1 hides both icons.
     */
    private final ImageView secondIcon;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public ItemDeviceDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 7 are the views read in the private constructor, and 8 is layout_icon
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemDeviceDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
        );
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryDivider = (View) bindings[1];
        this.primaryDivider.setTag(null);
        this.secondaryDivider = (View) bindings[2];
        this.secondaryDivider.setTag(null);
        this.firstIcon = (ImageView) bindings[4];
        this.firstIcon.setTag(null);
        this.secondIcon = (ImageView) bindings[5];
        this.secondIcon.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Called last so every view field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 lies inside mask 0x5, so a full invalidate rebinds every view.
                dirtyFlags = 0x4L;
        }
        // Only schedules a pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so generic setVariable calls are refused and the typed
        // setters must be used.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, so a just-set item reports pending until the next pass clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(DiscoveryItem ViewModel) {
        // Null is accepted and binds as section 0, index 0 and empty texts.
        this.stepViewModel = ViewModel;
        synchronized(this) {
            // OR rather than assignment, so a pending 0x4 from invalidateAll survives.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * The screen model is dropped: the body is empty and no binding here reads it.
     */
    @Override
    public void setFragmentViewModel(DiscoveryViewModel FragmentViewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a setViewModel arriving during the pass sets a fresh
        // bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the pass binds a single item even if the field is replaced meanwhile.
        DiscoveryItem ViewModel = this.stepViewModel;
        String ViewModelRoom = null;
        String ViewModelName;
        int ViewModelIndex;
        int ViewModelTypeResource;
        boolean ViewModelIndexIsActive;
        int ViewModelSectionIsLockViewVisibleViewGone;
        int ViewModelSectionIsZeroViewVisibleViewGone;

        // Only 0x1 and 0x4 lead to reads and writes; with neither, the else branch fills defaults
        // and the final write block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            int ViewModelSection;
            // A null item binds as section 0 and index 0. That shows firstIcon and
            // secondaryDivider, and sets empty texts.
            if (ViewModel != null) {
                // read ViewModel.section
                ViewModelSection = ViewModel.section;
                // read ViewModel.room
                ViewModelRoom = ViewModel.room;
                // read ViewModel.name
                ViewModelName = ViewModel.name;
                // read ViewModel.typeResource
                ViewModelTypeResource = ViewModel.getTypeResource();
                // read ViewModel.index
                ViewModelIndex = ViewModel.index;
            } else {
                ViewModelRoom = null;
                ViewModelName = null;
                ViewModelIndex = 0;
                ViewModelSection = 0;
                ViewModelTypeResource = 0;
            }

            // read ViewModel.section == 1
            boolean ViewModelSectionIsLock = ViewModelSection == 1;
            // read ViewModel.section == 0
            boolean ViewModelSectionIsZero = ViewModelSection == 0;
            // read ViewModel.index != -1
            ViewModelIndexIsActive = ViewModelIndex != -1;
            // Section 1 sets marker 0x100 and anything else 0x80; the visibility below uses the
            // boolean, not these bits.
            if((dirtyFlags & 0x5L) != 0) {
                if(ViewModelSectionIsLock) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ViewModelSectionIsZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Only an active index sets 0x10 and 0x400, which the index-zero and index-nonzero
                // tests below require, so index -1 leaves both false.
                if(ViewModelIndexIsActive) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }

                // read ViewModel.section == 1 ? View.VISIBLE : View.GONE
                ViewModelSectionIsLockViewVisibleViewGone = ViewModelSectionIsLock ? View.VISIBLE : View.GONE;

                // read ViewModel.section == 0 ? View.VISIBLE : View.GONE
                ViewModelSectionIsZeroViewVisibleViewGone = ViewModelSectionIsZero ? View.VISIBLE : View.GONE;
        } else {
            // Defaults for a pass without 0x1 or 0x4; none reaches a view because the final writes
            // need the same mask.
            ViewModelName = null;
            ViewModelIndex = 0;
            ViewModelTypeResource = 0;
            ViewModelSectionIsZeroViewVisibleViewGone = 0;
            ViewModelSectionIsLockViewVisibleViewGone = 0;
            ViewModelIndexIsActive = false;
        }

        // read ViewModel.index == 0
        boolean ViewModelIndexIsZero = (dirtyFlags & 0x10L) != 0 && ViewModelIndex == 0;

        // read ViewModel.index != 0
        boolean ViewModelIndexIsNotZero = (dirtyFlags & 0x400L) != 0 && ViewModelIndex != 0;

        int ViewModelIndexIsNotZeroViewVisibleViewInvisible;
        int ViewModelIndexIsZeroViewVisibleViewInvisible;
        if ((dirtyFlags & 0x5L) != 0) {
            // a hidden index (-1) hides both dividers
            if (!ViewModelIndexIsActive) {
                // For index -1 these are already false through the missing 0x10 and 0x400 bits;
                // the assignments force the same result.
                ViewModelIndexIsZero = false;
            }
            if (!ViewModelIndexIsActive) {
                ViewModelIndexIsNotZero = false;
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Markers 0x1000/0x800 and 0x4000/0x2000 record the two divider outcomes.
                dirtyFlags |= ViewModelIndexIsZero ? 0x1000L : 0x800L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= ViewModelIndexIsNotZero ? 0x4000L : 0x2000L;
            }
            // For example, index 0 shows secondaryDivider and hides primaryDivider, index 2 does
            // the reverse, and index -1 hides both. INVISIBLE keeps the divider's space, unlike
            // the GONE used for the icons.
            ViewModelIndexIsZeroViewVisibleViewInvisible = ViewModelIndexIsZero ? View.VISIBLE : View.INVISIBLE;
            ViewModelIndexIsNotZeroViewVisibleViewInvisible = ViewModelIndexIsNotZero ? View.VISIBLE : View.INVISIBLE;
        } else {
            // No view reads these defaults, because the writes below are skipped as well.
            ViewModelIndexIsNotZeroViewVisibleViewInvisible = 0;
            ViewModelIndexIsZeroViewVisibleViewInvisible = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item passes resource 0 to the helper.
            ViewBindings.setImageResourceIfSet(this.iconView, ViewModelTypeResource);
            this.primaryDivider.setVisibility(ViewModelIndexIsNotZeroViewVisibleViewInvisible);
            this.secondaryDivider.setVisibility(ViewModelIndexIsZeroViewVisibleViewInvisible);
            // Example: section 1 gives firstIcon GONE and secondIcon VISIBLE, and section 2 hides
            // both.
            this.firstIcon.setVisibility(ViewModelSectionIsZeroViewVisibleViewGone);
            this.secondIcon.setVisibility(ViewModelSectionIsLockViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.titleText, ViewModelName);
            TextViewBindingAdapter.setText(this.descriptionText, ViewModelRoom);
        }
    }
}
