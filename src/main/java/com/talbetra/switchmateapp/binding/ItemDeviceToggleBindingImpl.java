/*
 * Binds one home-list device row from a SwitchmateItem and a HomeViewModel. Setters and
 * observable-field callbacks set dirty bits under the lock and request a rebind: 0x1 for
 * appProperties changes, 0x2 for selectedItem changes, 0x4 from setItem, 0x8 from setViewModel and
 * 0x10 from invalidateAll. executeBindings takes and clears those bits and reads item values only
 * under 0x4 or 0x10. It ORs branch bits above 0x10 into its local copy to record which side of
 * each condition was taken, and later steps test them to choose icons, colours, visibilities and
 * text. A click passes the item to the model's onItemClick.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.model.properies.AppProperties;
import com.talbetra.switchmateapp.ui.home.devicetoggle.HomeViewModel;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateItem;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateListViewModel;

public class ItemDeviceToggleBindingImpl extends ItemDeviceToggleBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 and 13 are located through these ids. The constructor leaves their tags in place
     * while it clears the tags of slots 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout container;
    private final View iconBackground;
    private final TextView titleView;
    private final View statusBackground;
    private final ImageView iconOff;
    private final ImageView iconOn;
    private final ImageView iconStroke;
    private final ImageView iconStatus;
    private final ProgressBar progressBar;
    private final View.OnClickListener onClickListener;
    /**
     * Starts fully set, but the constructor's invalidateAll narrows it to 0x10 before any binding
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_icon, 12);
        sViewsWithIds.put(R.id.image_circle, 13);
    }

    public ItemDeviceToggleBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 14-slot array that the private constructor unpacks into the
        // base-class fields and the private view fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    /**
     * This handles slot 1, the view model's selectedItem field, not the bound item.
     */
    private boolean onChangeViewModelItem(ObservableField<SwitchmateItem> viewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x2 and reports a change. That bit falls only under masks 0x1e
        // and 0x1f, so the next pass re-registers selectedItem and recomputes just the drag
        // background.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is in every item mask (0x14, 0x1d and 0x1e), so a new item refreshes all item-driven
     * views, the bold state and the drag background, but not the click listener.
     */
    @Override
    public void setItem(SwitchmateItem Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigning instead of OR-ing drops other pending bits. 0x10 is in every top-level mask
     * executeBindings tests, so the full pass still runs, and it also reattaches the click
     * listener and hides titleView.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    private ItemDeviceToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the properties registration (slot 0) and the
        // selectedItem registration (slot 1).
        super(bindingComponent, root, 2, (ImageView) bindings[13], (ImageView) bindings[4],
                (FrameLayout) bindings[12], (TextView) bindings[9], (TextView) bindings[10]);
        // Slot 13 became firstIcon, slot 4 secondIcon, slot 9 titleText and slot 10 subtitleText
        // in the base class; slot 12 was the FrameLayout argument.
        this.secondIcon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconBackground = (View) bindings[1];
        this.iconBackground.setTag(null);
        this.titleView = (TextView) bindings[11];
        this.titleView.setTag(null);
        this.statusBackground = (View) bindings[2];
        this.statusBackground.setTag(null);
        this.iconOff = (ImageView) bindings[3];
        this.iconOff.setTag(null);
        this.iconOn = (ImageView) bindings[5];
        this.iconOn.setTag(null);
        this.iconStroke = (ImageView) bindings[6];
        this.iconStroke.setTag(null);
        this.iconStatus = (ImageView) bindings[7];
        this.iconStatus.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Built once here, but attached to the container only in passes where bit 0x10 is present.
        this.onClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock lets a setter running mid-pass queue its
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SwitchmateItem Item = this.item;
        HomeViewModel viewModel = this.viewModel;
        Drawable noDrawable = null;
        long itemFlags;
        boolean connected;
        String name;
        int outletIndex;
        boolean hasNote;
        boolean notConnected;
        boolean nameEmpty;
        String note;
        int iconRes;
        int progressVisibility;
        boolean clearState;
        boolean authState;
        boolean hasOutlet;
        // also set while connected once the view flags are evaluated below
        boolean inProgress;
        int state;
        String subtitle;
        // Item values are read only under 0x4 or 0x10, so a change limited to the model or its
        // fields leaves every item-derived local at its default. A null item also gives defaults
        // (null texts, state 0, outletIndex 0, not connected), and outletIndex 0 still counts as
        // having an outlet.
        if ((dirtyFlags & 0x1eL) != 0L && (itemFlags = dirtyFlags & 0x14L) != 0L) {
            if (Item != null) {
                subtitle = Item.getRoomName();
                state = Item.getConnectionState();
                inProgress = Item.isOtaUpdating();
                note = Item.getLabel();
                connected = Item.isAddressValid();
                name = Item.getName();
                iconRes = Item.getIconResource();
                outletIndex = Item.getDragState();
            } else {
                name = null;
                subtitle = null;
                note = null;
                state = 0;
                outletIndex = 0;
                inProgress = false;
                connected = false;
                iconRes = 0;
            }
            if (itemFlags != 0L) {
                // These ORs change only the local copy. Bits such as 0x200, 0x2000, 0x800000,
                // 0x10000000 and 0x40000000000000 are tested further down to pick drawables,
                // visibilities and the note text.
                dirtyFlags |= inProgress ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= connected ? 17592186044416L : 8796093022208L;
            }
            // State 3 selects the auth drawables and colour, and state 4 the transparent icon; the
            // remaining states are split later by comparing with 2 and 0.
            authState = state == 3;
            clearState = state == 4;
            // Visibility ints are View constants: 0 is VISIBLE, 8 is GONE, and 4, used for the two
            // backgrounds, is INVISIBLE.
            progressVisibility = inProgress ? 0 : 8;
            hasNote = note != null;
            notConnected = !connected;
            hasOutlet = outletIndex != -1;
            if ((dirtyFlags & 0x14L) != 0L) {
                if (authState) {
                    dirtyFlags = dirtyFlags | 0x400L | 0x100000000L | 0x40000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x80000000L | 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                if (clearState) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // 0x800000 means the state is not 4. Under it, auth sets 0x4000 and any other state
            // sets 0x2000, and 0x2000 later enables the out, on and off drawables.
            if ((dirtyFlags & 0x800000L) != 0L) {
                if (authState) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= hasNote ? 18014398509481984L : 9007199254740992L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= notConnected ? 64L : 32L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                if (hasOutlet) {
                    dirtyFlags = dirtyFlags | 0x10000000L | 1073741824L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000000L | 536870912L;
                }
            }
            // A null name does not count as empty, so it binds as null text instead of the
            // add-device string.
            if (name != null) {
                nameEmpty = name.isEmpty();
            } else {
                nameEmpty = false;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= nameEmpty ? 1125899906842624L : 562949953421312L;
            }
        } else {
            note = null;
            subtitle = null;
            name = null;
            state = 0;
            inProgress = false;
            hasOutlet = false;
            authState = false;
            outletIndex = 0;
            clearState = false;
            connected = false;
            hasNote = false;
            notConnected = false;
            nameEmpty = false;
            progressVisibility = 0;
            iconRes = 0;
        }
        boolean showConnected;
        Drawable draggingBackground;
        if ((dirtyFlags & 0x1fL) != 0L) {
            // Mask 0x1d covers properties changes plus item, model and full invalidation. A
            // selectedItem change alone (0x2) skips this lookup and leaves showConnected false.
            long propertiesFlags = dirtyFlags & 0x1dL;
            if (propertiesFlags != 0L) {
                ObservableField<AppProperties> propertiesField;
                if (viewModel != null) {
                    propertiesField = viewModel.appProperties;
                } else {
                    propertiesField = null;
                }
                // Slot 0 follows the current model's appProperties field. With no model the
                // registration is dropped and showConnected stays false.
                updateRegistration(0, propertiesField);
                AppProperties properties;
                if (propertiesField != null) {
                    properties = propertiesField.get();
                } else {
                    properties = null;
                }
                if (properties != null) {
                    showConnected = properties.isShowConnected();
                } else {
                    showConnected = false;
                }
                if (propertiesFlags != 0L) {
                    // Bit 0x10000000000 is set only when showConnected is true, so Item.isAddressValid
                    // is read only in that case.
                    dirtyFlags |= showConnected ? 1099511627776L : 549755813888L;
                }
            } else {
                showConnected = false;
            }
            // Mask 0x1e leaves out 0x1, so an appProperties change does not re-evaluate dragging
            // or re-register slot 1.
            long draggedFlags = dirtyFlags & 0x1eL;
            if (draggedFlags != 0L) {
                ObservableField<SwitchmateItem> draggedItemField;
                if (viewModel != null) {
                    draggedItemField = viewModel.selectedItem;
                } else {
                    draggedItemField = null;
                }
                updateRegistration(1, draggedItemField);
                SwitchmateItem draggedItem = draggedItemField != null ? draggedItemField.get() : null;
                boolean dragged;
                if (Item != null) {
                    // Uses SwitchmateItem.equals against the model's selectedItem, and a null item
                    // is never dragged. A dragged row gets bg_dragging as its container
                    // background; other rows get a null background.
                    dragged = Item.equals(draggedItem);
                } else {
                    dragged = false;
                }
                if (draggedFlags != 0L) {
                    dirtyFlags |= dragged ? 68719476736L : 34359738368L;
                }
                if (dragged) {
                    draggingBackground = ViewDataBinding.getDrawableFromResource(this.container, R.drawable.bg_dragging);
                } else {
                    draggingBackground = null;
                }
            } else {
                draggingBackground = null;
            }
        } else {
            draggingBackground = null;
            showConnected = false;
        }
        long initialFlags = dirtyFlags & 0x10L;
        if (initialFlags != 0L && initialFlags != 0L) {
            dirtyFlags |= 0x200000L;
        }
        long stateFlags = dirtyFlags & 0x14L;
        int statusIconVisibility;
        int strokeVisibility;
        if (stateFlags != 0L) {
            boolean hideStatusIcon;
            // The status icon is GONE when the address is invalid or an update is running. For
            // example, a valid address with no update leaves it VISIBLE.
            if (notConnected) {
                hideStatusIcon = true;
            } else {
                hideStatusIcon = inProgress;
            }
            if (connected) {
                inProgress = true;
            }
            // An empty name shows the btn_add_device string from the title view's resources
            // instead, so "" becomes that label.
            if (nameEmpty) {
                name = this.titleText.getResources().getString(R.string.btn_add_device);
            }
            if (stateFlags != 0L) {
                dirtyFlags |= hideStatusIcon ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                if (inProgress) {
                    dirtyFlags = dirtyFlags | 0x100L | 281474976710656L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 140737488355328L;
                }
            }
            statusIconVisibility = hideStatusIcon ? 8 : 0;
            if (!inProgress) {
                strokeVisibility = 8;
            } else {
                strokeVisibility = 0;
            }
        } else {
            name = null;
            statusIconVisibility = 0;
            inProgress = false;
            strokeVisibility = 0;
        }
        Drawable iconBackgroundDefault;
        boolean outState;
        boolean active;
        int strokeColor;
        Drawable statusBackgroundDrawable;
        // Mask 0x30080002200 joins the non-auth bits 0x200, 0x80000000 and 0x20000000000, the
        // not-clear non-auth bit 0x2000 and the showConnected bit 0x10000000000. The block runs
        // only when one of those paths needs outState or active.
        if ((dirtyFlags & 0x30080002200L) != 0L) {
            if ((dirtyFlags & 0x20080002200L) != 0L) {
                if (Item != null) {
                    state = Item.getConnectionState();
                }
                // State 2 picks the gray backgrounds and the swm_stroke_out tint. Any other
                // non-auth state picks blue and swm_stroke_on; state 1, for example, gives a blue
                // icon background.
                outState = state == 2;
                if ((dirtyFlags & 0x80000000L) != 0L) {
                    dirtyFlags |= outState ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x200L) != 0L) {
                    dirtyFlags |= outState ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x20000000000L) != 0L) {
                    dirtyFlags |= outState ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 0x2000L) != 0L) {
                    if (outState) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x80000000L) != 0L) {
                    if (outState) {
                        strokeColor = ViewDataBinding.getColorFromResource(this.iconStroke, R.color.swm_stroke_out);
                    } else {
                        strokeColor = ViewDataBinding.getColorFromResource(this.iconStroke, R.color.swm_stroke_on);
                    }
                } else {
                    strokeColor = 0;
                }
                if ((dirtyFlags & 0x200L) != 0L) {
                    if (outState) {
                        iconBackgroundDefault = ViewDataBinding.getDrawableFromResource(this.iconBackground, R.drawable.bg_rect_gray);
                    } else {
                        iconBackgroundDefault = ViewDataBinding.getDrawableFromResource(this.iconBackground, R.drawable.bg_rect_blue);
                    }
                } else {
                    iconBackgroundDefault = null;
                }
                if ((dirtyFlags & 0x20000000000L) != 0L) {
                    if (outState) {
                        statusBackgroundDrawable = ViewDataBinding.getDrawableFromResource(this.statusBackground, R.drawable.bg_rect_gray);
                    } else {
                        statusBackgroundDrawable = ViewDataBinding.getDrawableFromResource(this.statusBackground, R.drawable.bg_rect_blue);
                    }
                } else {
                    statusBackgroundDrawable = null;
                }
            } else {
                statusBackgroundDrawable = null;
                iconBackgroundDefault = null;
                outState = false;
                strokeColor = 0;
            }
            // Bit 0x10000000000 exists only when showConnected is true, so the bold flag below
            // ends up as showConnected and a valid address.
            if ((dirtyFlags & 0x10000000000L) != 0L && Item != null) {
                active = Item.isAddressValid();
            } else {
                active = false;
            }
        } else {
            statusBackgroundDrawable = null;
            iconBackgroundDefault = null;
            active = false;
            outState = false;
            strokeColor = 0;
        }
        // Both start from the hasOutlet bits and are forced false below when hasOutlet is false.
        // outletIndex 0 shows the status background, 2 shows the icon background, and -1 shows
        // neither.
        boolean showStatusBackground = (dirtyFlags & 0x10000000L) != 0L && outletIndex == 0;
        boolean showIconBackground = (dirtyFlags & 0x40000000L) != 0L && outletIndex != 0;
        String noteText;
        // The bit is set only for a non-null note, so a note of Kitchen becomes (Kitchen), and a
        // missing note becomes an empty string below.
        if ((dirtyFlags & 0x40000000000000L) != 0L) {
            String openedNote = "(" + note;
            noteText = openedNote + ")";
        } else {
            noteText = null;
        }
        long bindFlags = dirtyFlags & 0x14L;
        Drawable iconBackgroundDrawable;
        int statusBackgroundVisibility;
        int iconBackgroundVisibility;
        if (bindFlags != 0L) {
            // Auth state replaces the gray or blue choice with red for the icon background and the
            // status background, and with swm_stroke_auth for the stroke tint.
            iconBackgroundDrawable = authState
                    ? ViewDataBinding.getDrawableFromResource(this.iconBackground, R.drawable.bg_rect_red)
                    : iconBackgroundDefault;
            if (!hasOutlet) {
                showStatusBackground = false;
            }
            if (!hasOutlet) {
                showIconBackground = false;
            }
            if (authState) {
                strokeColor = ViewDataBinding.getColorFromResource(this.iconStroke, R.color.swm_stroke_auth);
            }
            if (authState) {
                statusBackgroundDrawable = ViewDataBinding.getDrawableFromResource(this.statusBackground, R.drawable.bg_rect_red);
            }
            if (!hasNote) {
                noteText = "";
            }
            if (bindFlags != 0L) {
                dirtyFlags |= showStatusBackground ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= showIconBackground ? 72057594037927936L : 36028797018963968L;
            }
            // Hidden backgrounds are INVISIBLE rather than GONE, so they keep their layout space
            // in the row.
            statusBackgroundVisibility = showStatusBackground ? 0 : 4;
            iconBackgroundVisibility = showIconBackground ? 0 : 4;
        } else {
            iconBackgroundDrawable = null;
            statusBackgroundDrawable = null;
            noteText = null;
            strokeColor = 0;
            statusBackgroundVisibility = 0;
            iconBackgroundVisibility = 0;
        }
        // False unless the pass covers 0x1d and showConnected is true; then it equals the item's
        // isAddressValid result read above.
        boolean bold = (dirtyFlags & 0x1dL) != 0L ? !showConnected ? false : active : false;
        boolean onState;
        Drawable stateDrawable;
        // Mask 0x200000000100 is the not-out bit from the 0x2000 branch or the widened inProgress
        // bit. State 0 then picks bg_swm_solid_on, and any other non-out state picks
        // bg_swm_solid_off.
        if ((dirtyFlags & 0x200000000100L) != 0L) {
            onState = state == 0;
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                dirtyFlags |= onState ? 17179869184L : 8589934592L;
            }
            stateDrawable = (dirtyFlags & 0x200000000000L) != 0L
                    ? ViewDataBinding.getDrawableFromResource(this.iconOff,
                            onState ? R.drawable.bg_swm_solid_on : R.drawable.bg_swm_solid_off)
                    : null;
        } else {
            stateDrawable = null;
            onState = false;
        }
        long onStateFlags = dirtyFlags & 0x14L;
        int onIconVisibility;
        if (onStateFlags != 0L) {
            // iconOn is VISIBLE only when the state is 0 and the device is connected or updating.
            // State 0 while disconnected and idle hides it.
            if (!inProgress) {
                onState = false;
            }
            if (onStateFlags != 0L) {
                dirtyFlags |= onState ? 262144L : 131072L;
            }
            if (!onState) {
                onIconVisibility = 8;
            } else {
                onIconVisibility = 0;
            }
        } else {
            onIconVisibility = 0;
        }
        // These overrides finish the iconOff drawable by state: 2 gives solid_out, 3 gives
        // solid_auth, 4 gets the transparent circle chosen below, 0 keeps solid_on, and other
        // values keep solid_off.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (outState) {
                stateDrawable = ViewDataBinding.getDrawableFromResource(this.iconOff, R.drawable.bg_swm_solid_out);
            }
        } else {
            stateDrawable = null;
        }
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (authState) {
                stateDrawable = ViewDataBinding.getDrawableFromResource(this.iconOff, R.drawable.bg_swm_solid_auth);
            }
        } else {
            stateDrawable = null;
        }
        long viewFlags = dirtyFlags & 0x14L;
        Drawable iconDrawable = viewFlags != 0L
                ? clearState ? ViewDataBinding.getDrawableFromResource(this.iconOff, R.drawable.bg_circle_transparent) : stateDrawable
                : noDrawable;
        // Every item-driven view is written only under 0x14, so model-only or field-only changes
        // never touch icons, texts or visibilities.
        if (viewFlags != 0L) {
            ViewBindings.setImageResourceIfSet(this.secondIcon, iconRes);
            this.iconBackground.setVisibility(iconBackgroundVisibility);
            ViewBindingAdapter.setBackground(this.iconBackground, iconBackgroundDrawable);
            TextViewBindingAdapter.setText(this.titleView, noteText);
            this.statusBackground.setVisibility(statusBackgroundVisibility);
            ViewBindingAdapter.setBackground(this.statusBackground, statusBackgroundDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconOff, iconDrawable);
            this.iconOn.setVisibility(onIconVisibility);
            ViewBindings.tintImage(this.iconStroke, strokeColor);
            this.iconStroke.setVisibility(strokeVisibility);
            this.iconStatus.setVisibility(statusIconVisibility);
            this.progressBar.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // Runs for any of the bits 0x2 to 0x10, so a selectedItem change re-applies the drag
        // background; a null drawable removes the background.
        if ((dirtyFlags & 0x1eL) != 0L) {
            ViewBindingAdapter.setBackground(this.container, draggingBackground);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            this.container.setOnClickListener(this.onClickListener);
            // titleView, which holds the note text, is set GONE on every full invalidation, and no
            // step in this pass makes it visible again.
            this.titleView.setVisibility(8);
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            ViewBindings.setBold(this.titleText, bold);
        }
    }

    /**
     * Bit 0x8 re-reads both observable fields, re-registers slots 0 and 1 against the new model,
     * and recomputes bold and the drag background; item views are not rewritten.
     */
    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings: 0 is appProperties and 1
     * is selectedItem.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProperties((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelItem((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 sets bit 0x1, which re-reads showConnected and, through mask 0x1d, recomputes only
     * the bold state of the title.
     */
    private boolean onChangeViewModelProperties(ObservableField<AppProperties> viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * position and view are ignored. The item, even if null, goes to onItemClick only when the
     * model and its callback are non-null, and both fields are read once into locals first.
     */
    @Override
    public final void onItemClick(int position, View view) {
        SwitchmateListViewModel ViewModel = this.viewModel;
        SwitchmateItem Item = this.item;
        boolean viewModelJavaLangObjectNull;
        if (ViewModel != null) {
            viewModelJavaLangObjectNull = true;
        } else {
            viewModelJavaLangObjectNull = false;
        }
        if (viewModelJavaLangObjectNull) {
            Functions.Function1<SwitchmateItem> onItemClick = ViewModel.onItemClick;
            if (onItemClick != null) {
                onItemClick.invoke(Item);
            }
        }
    }
}
